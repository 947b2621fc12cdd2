package com.brarofen.mariosdk.api.callback;

import com.brarofen.mariosdk.api.model.result.UserInfoSettingResult;

/**
 * 默认用户信息设置回调
 */
public interface OnUserInfoSettingFinishedListener {

  /**
   * 用户信息设置结果回调
   *
   * @param userInfoSettingResult 用户设置结果
   */
  void onUserInfoSettingFinishedListener(UserInfoSettingResult userInfoSettingResult);

}
