package com.brarofen.mariosdk.api.callback;

import com.brarofen.mariosdk.api.model.MessageStatusModel;
import com.brarofen.mariosdk.api.model.result.WandouGamesError;

import java.util.List;

/**
 * 更新信息状态回调
 */
public interface OnMessageStatusUpdatedListener {

  /**
   * 更新成功
   *
   * @param messageModels 更新成功的信息
   */
  void onMessageStatusUpdatedSuccess(List<MessageStatusModel> messageModels);

  /**
   * 更新失败
   *
   * @param messageModels 更新失败的信息
   * @param wandouGamesError 更新失败的错误信息
   */
  void onMessageStatusUpdatedFailed(List<MessageStatusModel> messageModels,
      WandouGamesError wandouGamesError);
}
