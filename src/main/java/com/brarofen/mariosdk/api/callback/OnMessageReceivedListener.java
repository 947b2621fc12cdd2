package com.brarofen.mariosdk.api.callback;

import com.brarofen.mariosdk.api.model.MessageEntity;

/**
 * 接收信息回调
 */
public interface OnMessageReceivedListener {

  /**
   * 接收信息回调
   *
   * @param messageModel 收到的信息
   */
  void onMessageReceived(MessageEntity messageModel);

}
