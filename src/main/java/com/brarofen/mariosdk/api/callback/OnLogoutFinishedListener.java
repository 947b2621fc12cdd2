package com.brarofen.mariosdk.api.callback;

import com.brarofen.mariosdk.api.model.LogoutFinishType;

/**
 * 豆荚账号退出的接收回调
 */
public interface OnLogoutFinishedListener {

  /**
   * 退出结束的回调
   *
   * @param loginFinishType 退出结束方式
   */
  void onLoginFinished(LogoutFinishType loginFinishType);

}
