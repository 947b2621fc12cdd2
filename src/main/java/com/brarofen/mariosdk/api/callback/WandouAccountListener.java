package com.brarofen.mariosdk.api.callback;

/**
 * 使用WandouAccountService时登录过程中所接收到的回调, 实现该方法之后可选择性地以下任何回调.
 */
public interface WandouAccountListener {

  /**
   * 使用WandouAccountService进行登录成功的回调
   */
  void onLoginSuccess();

  /**
   * 使用WandouAccountService进行登录失败的回调
   *
   * @param errorCode 错误码
   * @param errorMessage 错误信息
   */
  void onLoginFailed(int errorCode, String errorMessage);

  /**
   * 使用WandouAccountService进行登出成功的回调
   */
  void onLogoutSuccess();

}
