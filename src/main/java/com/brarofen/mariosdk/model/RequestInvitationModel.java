/*
 * Request for a player's invitation relations, extending the profile request with two optional
 * option groups: one for inviter-role rows and one for invitee-role rows. Each group is null by
 * default. Once built, it holds a Filters object fixed by its constructor, because no setters
 * exist on the groups or their filters. Both Filters classes page the result by a start offset and
 * a length. The inviter-side one can also narrow rows by whether the invitee plays the game and by
 * invitee id types, where null means that condition is ignored.
 */
package com.brarofen.mariosdk.model;

import com.brarofen.mariosdk.api.model.AccountType;

import java.io.Serializable;
import java.util.List;

/**
 * 获取玩家邀请关系的request信息.
 */
public class RequestInvitationModel extends BaseRequestProfileModel implements Serializable {

  /**
   * 获取邀请关系时的受邀关系的filter(可有可无).
   */
  private InviterRoleOptions inviterRoleOptions = null;

  /**
   * 获取邀请关系时的发邀关系的filter(可有可无).
   */
  private InviteeRoleOptions inviteeRoleOptions = null;

  /**
   * Passing null clears the group, the same as never setting it.
   */
  public void setInviterRoleOptions(InviterRoleOptions inviterRoleOptions) {
    this.inviterRoleOptions = inviterRoleOptions;
  }

  public void setInviteeRoleOptions(InviteeRoleOptions inviteeRoleOptions) {
    this.inviteeRoleOptions = inviteeRoleOptions;
  }

  public InviterRoleOptions getInviterRoleOptions() {
    return inviterRoleOptions;
  }

  public InviteeRoleOptions getInviteeRoleOptions() {
    return inviteeRoleOptions;
  }

  /**
   * Its nested Filters is a distinct class from InviterRoleOptions.Filters, so callers must
   * qualify the name, for example new InviteeRoleOptions(new InviteeRoleOptions.Filters(0, 20)).
   */
  public static final class InviteeRoleOptions implements Serializable {

    /**
     * inviteeRoleOptions的filters.
     */
    private Filters filters;

    public InviteeRoleOptions(Filters filters) {
      this.filters = filters;
    }

    public Filters getFilters() {
      return filters;
    }

    /**
     * filter的封装.
     */
    public static final class Filters implements Serializable {

      /**
       * 起始偏移位置.
       */
      private long start;

      /**
       * 请求长度.
       */
      private long length;

      /**
       * Stores offset and length as given; start 0 with length 20 asks for the first twenty rows.
       */
      public Filters(long start, long length) {
        this.start = start;
        this.length = length;
      }

      public long getStart() {
        return start;
      }

      public long getLength() {
        return length;
      }
    }
  }

  /**
   * Holds the inviter-side Filters, which add two nullable conditions to the paging values.
   */
  public static final class InviterRoleOptions implements Serializable {
    /**
     * inviterRoleOptions的filters.
     */
    private Filters filters;

    public InviterRoleOptions(Filters filters) {
      this.filters = filters;
    }

    public Filters getFilters() {
      return filters;
    }

    /**
     * filters类.
     */
    public static final class Filters implements Serializable {
      /**
       * 被邀请者是否是被邀类型的游戏的玩家.
       *
       * null表示忽略该条件筛选.
       */
      private Boolean isInviteeGamePlayer;

      /**
       * 被邀请者的Id类型.
       *
       * null表示忽略该条件筛选.
       */
      private List<AccountType> inviteeIdTypes;

      /**
       * 起始偏移位置.
       */
      private long start;

      /**
       * 请求长度.
       */
      private long length;

      /**
       * A null isInviteeGamePlayer or inviteeIdTypes drops that condition; for example (true,
       * null, 0, 10) asks for ten rows whose invitee plays the game, of any id type.
       */
      public Filters(Boolean isInviteeGamePlayer, List<AccountType> inviteeIdTypes, long start,
          long length) {
        this.isInviteeGamePlayer = isInviteeGamePlayer;
        this.inviteeIdTypes = inviteeIdTypes;
        this.start = start;
        this.length = length;
      }

      /**
       * Returns the boxed Boolean, which may be null, so callers must check before unboxing.
       */
      public Boolean isInviteeGamePlayer() {
        return isInviteeGamePlayer;
      }

      /**
       * Returns the caller's original list reference, or null when no id-type condition was given.
       */
      public List<AccountType> getInviteeIdTypes() {
        return inviteeIdTypes;
      }

      public long getStart() {
        return start;
      }

      public long getLength() {
        return length;
      }
    }
  }
}
