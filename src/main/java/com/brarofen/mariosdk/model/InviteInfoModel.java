/*
 * Response for a player's invitation relations, holding two lists of InviteResult rows plus the
 * profile maps inherited from BaseProfileModel. No setters exist in the file, so the outer model
 * and each row are read-only through their methods. Any list or row field may be null when it was
 * never filled.
 */
package com.brarofen.mariosdk.model;

import com.brarofen.mariosdk.api.model.AccountType;

import java.io.Serializable;
import java.util.List;

/**
 * 获取玩家受邀信息的接口返回的model.
 *
 */
public class InviteInfoModel extends BaseProfileModel implements Serializable {

  /**
   * 受邀列表.
   */
  private List<InviteResult> inviterRoleData;

  /**
   * 发邀列表.
   */
  private List<InviteResult> inviteeRoleData;

  /**
   * Both lists are exposed as stored, with no copy, so changes made through the returned list
   * affect this model.
   */
  public List<InviteResult> getInviterRoleData() {
    return inviterRoleData;
  }

  public List<InviteResult> getInviteeRoleData() {
    return inviteeRoleData;
  }

  /**
   * 邀请关系的表的每一行的结果.
   *
   */
  public static final class InviteResult implements Serializable {

    /**
     * 邀请人id.
     */
    private String inviterId;

    /**
     * 被邀请者id.
     */
    private String inviteeId;

    /**
     * 被邀请者idType.
     */
    private AccountType inviteeIdType;

    /**
     * 邀请码.
     */
    private String invitationCode;

    /**
     * 创建时间.
     */
    private Long invitationCreateTime;

    public String getInviterId() {
      return inviterId;
    }

    public String getInviteeId() {
      return inviteeId;
    }

    public AccountType getInviteeIdType() {
      return inviteeIdType;
    }

    public String getInvitationCode() {
      return invitationCode;
    }

    /**
     * Returns a boxed Long, so a missing creation time stays null rather than 0, and unboxing it
     * without a check would throw.
     */
    public Long getInvitationCreateTime() {
      return invitationCreateTime;
    }
  }
}
