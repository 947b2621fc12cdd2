package com.brarofen.mariosdk.api.model;

/**
 * 游戏邀请人接口
 */
public interface Inviter {

  /**
   * 获取邀请人唯一的ID
   *
   * @return 邀请人的uid
   */
  String getId();

  /**
   * 获取邀请人在豌豆荚的头像
   *
   * @return 邀请人在豌豆荚的头像地址
   */
  String getAvatar();

  /**
   * 获取邀请人在豌豆荚的昵称
   *
   * @return 邀请人在豌豆荚的昵称
   */
  String getWdjNick();

}
