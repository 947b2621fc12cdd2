package com.brarofen.mariosdk.api.callback;

import com.brarofen.mariosdk.api.model.LoginFinishType;
import com.brarofen.mariosdk.api.model.UnverifiedPlayer;

/**
 * 豆荚账号登录的接收回调
 */
public interface OnLoginFinishedListener {

  /**
   * 登录结束的回调
   *
   * @param loginFinishType 登录结束方式
   * @param player 未经验证的用户
   */
  void onLoginFinished(LoginFinishType loginFinishType, UnverifiedPlayer player);
}
