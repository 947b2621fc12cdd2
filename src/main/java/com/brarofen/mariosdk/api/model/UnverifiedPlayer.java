package com.brarofen.mariosdk.api.model;

/**
 * The id and token come from login and are not verified here.
 */
public interface UnverifiedPlayer {

  /**
   * 获取用户的唯一的uid，该uid是未经验证的。
   *
   * @return 用户登录成功时返回的uid
   */
  public String getId();

  /**
   * 获取用户token，该token是未经验证的。
   *
   * @return 用户登录成功时返回的token
   */
  public String getToken();
  
}
