package com.brarofen.mariosdk.api.model;

/**
 * 邀请信息的发送状态
 */
public enum InvitedStatus {

  /**
   * 邀请已经接收成功的信息
   */
  SUCCESS,

  /**
   * 邀请未响应的信息
   */
  NO_RESPONSE,

  /**
   * 全部类型的信息
   */
  ALL;
}
