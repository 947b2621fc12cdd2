package com.brarofen.mariosdk.api.model;

/**
 * 已邀请的好友列表
 */
public interface InviteeHistory {

  /**
   * 返回受邀请人的唯一id
   *
   * @return 用户的id
   */
  String getId();

  /**
   * 获取受邀请用户的头像
   *
   * @return 用户头像地址
   */
  String getAvatar();

  /**
   * 获取受邀人在豌豆荚的昵称
   *
   * @return 用户昵称
   */
  String getWdjNick();

  /**
   * 获取受邀用户的账号类型
   * @return 被邀请用户的在联系人账号类型
   */
  AccountType getIdtype();
}
