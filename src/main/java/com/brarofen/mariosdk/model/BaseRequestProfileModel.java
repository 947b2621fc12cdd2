/*
 * Request body that adds five optional option groups to the common request fields; each group is a
 * nested serializable class of flags or filter lists. Every group starts as null, and a caller
 * turns one on by building it and passing it to its setter. The no-argument constructors of
 * MobileAccountOptions, WdjAccountOptions and AchievementOptions set all their flags to true.
 * RelationOptions has only an all-argument constructor. RankingOptions and AchievementOptions each
 * carry a filter object whose lists stay null until set.
 */
package com.brarofen.mariosdk.model;

import java.io.Serializable;
import java.util.List;

/**
 * 玩家Profile请求request的model基类.
 */
public class BaseRequestProfileModel extends BasicRequestModel implements Serializable {
  /**
   * MobileAccount请求的参数.
   */
  private MobileAccountOptions mobileAccountOptions = null;

  /**
   * WdjAccount请求的参数.
   */
  private WdjAccountOptions wdjAccountOptions = null;

  /**
   * Relation请求的参数.
   */
  private RelationOptions relationOptions = null;

  /**
   * Ranking(s)请求的参数.
   */
  private RankingOptions rankingOptions = null;

  /**
   * Achievement(s)请求的参数.
   */
  private AchievementOptions achievementOptions = null;

  public MobileAccountOptions getMobileAccountOptions() {
    return mobileAccountOptions;
  }

  /**
   * Passing null removes the mobile-account group again, the same state as a fresh request.
   */
  public void setMobileAccountOptions(MobileAccountOptions mobileAccountOptions) {
    this.mobileAccountOptions = mobileAccountOptions;
  }

  public WdjAccountOptions getWdjAccountOptions() {
    return wdjAccountOptions;
  }

  public void setWdjAccountOptions(WdjAccountOptions wdjAccountOptions) {
    this.wdjAccountOptions = wdjAccountOptions;
  }

  public RelationOptions getRelationOptions() {
    return relationOptions;
  }

  public void setRelationOptions(RelationOptions relationOptions) {
    this.relationOptions = relationOptions;
  }

  public RankingOptions getRankingOptions() {
    return rankingOptions;
  }

  public void setRankingOptions(RankingOptions rankingOptions) {
    this.rankingOptions = rankingOptions;
  }

  public AchievementOptions getAchievementOptions() {
    return achievementOptions;
  }

  public void setAchievementOptions(AchievementOptions achievementOptions) {
    this.achievementOptions = achievementOptions;
  }

  /**
   * Groups three independent flags, each asking for one field of the wdj account bound to a mobile
   * account.
   */
  public static final class MobileAccountOptions implements Serializable {
    /**
     * 是否获取绑定的wdj账号id.
     */
    private boolean needBindingWdjAccountId;

    /**
     * 是否获取wdj的nickname.
     */
    private boolean needBindingWdjNickName;

    /**
     * 是否获取wdj的avatar.
     */
    private boolean needBindingWdjAvatar;

    /**
     * Arguments follow field order: account id, nickname, avatar; for example (true, false, false)
     * asks only for the bound account id.
     */
    public MobileAccountOptions(boolean needBindingWdjAccountId, boolean needBindingWdjNickName,
        boolean needBindingWdjAvatar) {
      this.needBindingWdjAccountId = needBindingWdjAccountId;
      this.needBindingWdjNickName = needBindingWdjNickName;
      this.needBindingWdjAvatar = needBindingWdjAvatar;
    }

    /**
     * Default asks for all three fields, so a caller wanting fewer must use the three-argument
     * constructor or the setters.
     */
    public MobileAccountOptions() {
      needBindingWdjAccountId = true;
      needBindingWdjNickName = true;
      needBindingWdjAvatar = true;
    }

    public boolean isNeedBindingWdjAccountId() {
      return needBindingWdjAccountId;
    }

    public void setNeedBindingWdjAccountId(boolean needBindingWdjAccountId) {
      this.needBindingWdjAccountId = needBindingWdjAccountId;
    }

    public boolean isNeedBindingWdjNickName() {
      return needBindingWdjNickName;
    }

    public void setNeedBindingWdjNickName(boolean needBindingWdjNickName) {
      this.needBindingWdjNickName = needBindingWdjNickName;
    }

    public boolean isNeedBindingWdjAvatar() {
      return needBindingWdjAvatar;
    }

    public void setNeedBindingWdjAvatar(boolean needBindingWdjAvatar) {
      this.needBindingWdjAvatar = needBindingWdjAvatar;
    }
  }

  /**
   * Two flags for a wdj account's own nickname and avatar.
   */
  public static final class WdjAccountOptions implements Serializable {

    /**
     * 是否获取wdj的nickname.
     */
    private boolean needWdjNickName;

    /**
     * 是否获取wdj的avatar.
     */
    private boolean needWdjAvatar;


    /**
     * Nickname comes first, then avatar; for example (false, true) asks only for the avatar.
     */
    public WdjAccountOptions(boolean needWdjNickName, boolean needWdjAvatar) {
      this.needWdjNickName = needWdjNickName;
      this.needWdjAvatar = needWdjAvatar;
    }

    /**
     * Both flags default to true; assignment order does not matter since the two are independent.
     */
    public WdjAccountOptions() {
      this.needWdjAvatar = true;
      this.needWdjNickName = true;
    }

    public void setNeedWdjNickName(boolean needWdjNickName) {
      this.needWdjNickName = needWdjNickName;
    }

    public void setNeedWdjAvatar(boolean needWdjAvatar) {
      this.needWdjAvatar = needWdjAvatar;
    }

    public boolean isNeedWdjNickName() {
      return needWdjNickName;
    }

    public boolean isNeedWdjAvatar() {
      return needWdjAvatar;
    }

  }

  /**
   * No no-argument constructor is declared, so every instance must state all four flags when it is
   * built.
   */
  public static final class RelationOptions implements Serializable {

    /**
     * 是否获取关注关系.
     */
    private boolean needIsFollowing;

    /**
     * 是否获取被关注关系.
     */
    private boolean needIsFollowed;

    /**
     * 是否获取remark.
     */
    private boolean needRemark;

    /**
     * 是否获取来源.
     */
    private boolean needImportSources;

    /**
     * Argument order is following, followed, remark, import sources; for example (true, false,
     * false, false) asks only whether the player follows.
     */
    public RelationOptions(boolean needIsFollowing, boolean needIsFollowed, boolean needRemark,
        boolean needImportSources) {
      this.needIsFollowing = needIsFollowing;
      this.needIsFollowed = needIsFollowed;
      this.needRemark = needRemark;
      this.needImportSources = needImportSources;
    }

    public boolean isNeedIsFollowing() {
      return needIsFollowing;
    }

    public void setNeedIsFollowing(boolean needIsFollowing) {
      this.needIsFollowing = needIsFollowing;
    }

    public boolean isNeedIsFollowed() {
      return needIsFollowed;
    }

    public void setNeedIsFollowed(boolean needIsFollowed) {
      this.needIsFollowed = needIsFollowed;
    }

    public boolean isNeedRemark() {
      return needRemark;
    }

    public void setNeedRemark(boolean needRemark) {
      this.needRemark = needRemark;
    }

    public boolean isNeedImportSources() {
      return needImportSources;
    }

    public void setNeedImportSources(boolean needImportSources) {
      this.needImportSources = needImportSources;
    }
  }

  /**
   * Wraps a single RankingFilters, which stays null until setFilters is called, even when the
   * options object itself is set on the request.
   */
  public static final class RankingOptions implements Serializable {

    private RankingFilters filters;

    public RankingFilters getFilters() {
      return filters;
    }


    public void setFilters(RankingFilters filters) {
      this.filters = filters;
    }
  }

  /**
   * Three independent lists, each null until its setter is called; the setters store the caller's
   * list reference, so later changes to that list are seen here.
   */
  public static final class RankingFilters implements Serializable {

    /**
     * 排行榜id数组.
     */
    private List<Long> rankingListIds;

    /**
     * 排行榜范围类型.
     */
    private List<String> span;

    /**
     * 排行榜玩家类型.
     */
    private List<String> rankingPlayerType;


    public List<Long> getRankingListIds() {
      return rankingListIds;
    }


    public void setRankingListIds(List<Long> rankingListIds) {
      this.rankingListIds = rankingListIds;
    }


    public List<String> getSpan() {
      return span;
    }


    public void setSpan(List<String> span) {
      this.span = span;
    }


    public List<String> getRankingPlayerType() {
      return rankingPlayerType;
    }


    public void setRankingPlayerType(List<String> rankingPlayerType) {
      this.rankingPlayerType = rankingPlayerType;
    }
  }

  /**
   * needFullList is true both from its field initializer and from the no-argument constructor, so
   * only the boolean constructor or the setter can make it false.
   */
  public static final class AchievementOptions implements Serializable {

    private boolean needFullList = true;

    public AchievementOptions() {
      this.needFullList = true;
    }

    public AchievementOptions(boolean needFullList) {
      this.needFullList = needFullList;
    }

    public boolean isNeedFullList() {
      return needFullList;
    }

    public void setNeedFullList(boolean needFullList) {
      this.needFullList = needFullList;
    }


    /**
     * Declared after the methods but an ordinary field, null until setFilters is called.
     */
    private AchievementFilter filters;


    public AchievementFilter getFilters() {
      return filters;
    }


    public void setFilters(AchievementFilter filters) {
      this.filters = filters;
    }
  }


  /**
   * Holds one list of status strings, null by default; the setter keeps the caller's list
   * reference.
   */
  public static final class AchievementFilter implements Serializable {

    /**
     * 成就状态数组.
     */
    private List<String> status;


    public List<String> getStatus() {
      return status;
    }


    public void setStatus(List<String> status) {
      this.status = status;
    }
  }
}
