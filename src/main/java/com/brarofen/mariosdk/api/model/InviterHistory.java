package com.brarofen.mariosdk.api.model;

/**
 * 邀请人的历史记录
 */
public interface InviterHistory {

  /**
   * 返回邀请人的唯一id
   *
   * @return 用户的id
   */
  String getId();

  /**
   * 获取邀请用户的头像
   *
   * @return 邀请用户头像地址
   */
  String getAvatar();

  /**
   * 获取邀请人在豌豆荚的昵称
   *
   * @return 用户昵称
   */
  String getWdjNick();

  /**
   * 获取邀请人的账号类型
   * @return 邀请人的账号类型
   */
  AccountType getIdtype();

}
