package com.brarofen.mariosdk.api.model;

/**
 * Wandoujia Games受邀请人在默认邀请界面选中后的回调中给出.
 */
public interface Invitee {

  /**
   * 返回受邀请人的唯一的id标识.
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
   * 获取受邀人的备注名称
   *
   * @return 用户的备注名称
   */
  String getRemark();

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
