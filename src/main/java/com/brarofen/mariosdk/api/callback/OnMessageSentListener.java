package com.brarofen.mariosdk.api.callback;

import com.brarofen.mariosdk.api.model.WandouMessage;
import com.brarofen.mariosdk.api.model.result.WandouGamesError;

/**
 * 发送信息状态回调
 */
public interface OnMessageSentListener {

  /**
   * 发送成功
   * @param message 信息内容
   */
  void onMessageSentSuccess(WandouMessage message);

  /**
   * 发送失败
   * @param message 信息内容
   * @param wandouGamesError 失败原因
   */
  void onMessageSentFailed(WandouMessage message, WandouGamesError wandouGamesError);
}
