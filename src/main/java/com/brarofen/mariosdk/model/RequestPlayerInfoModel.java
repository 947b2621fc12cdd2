/*
 * Request payload for fetching player info, built as a BasicRequestModel holding a list of ids
 * plus four optional option groups that choose which parts of each profile come back. Callers fill
 * it through setters; nested option classes are independent value holders that only become part of
 * the request once passed to the matching setter. The option groups here line up with the sections
 * of WdjProfileModel (account, relation, ranking, achievement).
 */
package com.brarofen.mariosdk.model;

import java.io.Serializable;
import java.util.List;

public class RequestPlayerInfoModel extends BasicRequestModel implements Serializable{
  /**
   * Chooses whether the nickname and avatar are requested; both flags start true when the
   * no-argument constructor is used.
   */
  public static final class WdjAccountOptions implements Serializable{
    private boolean needWdjNickName;
    private boolean needWdjAvatar;
    
    /**
     * Parameters map in order: first flag to nickname, second to avatar.
     */
    public WdjAccountOptions(boolean wdjNickName,boolean wdjAvatar){
      this.needWdjNickName = wdjNickName;
      this.needWdjAvatar = wdjAvatar;
    }
    
    // default=true;
    public WdjAccountOptions() {
      needWdjAvatar = true;
      needWdjNickName = true;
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
   * Has no no-argument constructor, so a caller must decide all four flags up front; setters can
   * change them later.
   */
  public static final class RelationOptions implements Serializable{
    private boolean needIsFollowing;
    private boolean needIsFollowed;
    private boolean needRemark;
    private boolean needImportSources;
    
    /**
     * Argument order is following, followed, remark, import sources; swapping two booleans
     * compiles silently, so keep the order when calling.
     */
    public RelationOptions(boolean isFollowing, boolean isFollowd, boolean remark, boolean sources) {
      this.needIsFollowing = isFollowing;
      this.needIsFollowed = isFollowd;
      this.needRemark = remark;
      this.needImportSources = sources;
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
   * Wraps the ranking filters; filters stays null until setFilters is called.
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
   * Each list is stored by reference as passed, so changing the caller's list afterwards changes
   * this filter too; any list left unset stays null.
   */
  public static final class RankingFilters implements Serializable{
    private List<Long> rankingListIds;
    private List<String> span;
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
   * The no-argument constructor turns needFullList on, while filters stays null until setFilters
   * is called.
   */
  public static final class AchievementOptions implements Serializable {
    private boolean needFullList;
    private AchievementFilter filters;

    public AchievementOptions() {
      needFullList = true;
    }
    /**
     * Lets a caller switch the full achievement list off from the start, for example new
     * AchievementOptions(false).
     */
    public AchievementOptions(boolean needFullList) {
      this.needFullList = needFullList;
    }

    public boolean isNeedFullList() {
      return needFullList;
    }

    public void setNeedFullList(boolean needFullList) {
      this.needFullList = needFullList;
    }

    public AchievementFilter getFilters() {
      return filters;
    }

    public void setFilters(AchievementFilter filters) {
      this.filters = filters;
    }
  }

  /**
   * Holds the achievement status values to filter by; null until set.
   */
  public static final class AchievementFilter implements Serializable{
    private List<String> status;

    public List<String> getStatus() {
      return status;
    }

    public void setStatus(List<String> status) {
      this.status = status;
    }
  }

  /**
   * Each option group below is null until its setter is called.
   */
  private List<String> ids;  // string	MARIO账号ID
  private WdjAccountOptions wdjAccountOptions;
  private RelationOptions relationOptions;
  private RankingOptions rankingOptions;
  private AchievementOptions achievementOptions;

  public List<String> getIds() {
    return ids;
  }

  public WdjAccountOptions getWdjAccountOptions() {
    return wdjAccountOptions;
  }

  public RelationOptions getRelationOptions() {
    return relationOptions;
  }

  public RankingOptions getRankingOptions() {
    return rankingOptions;
  }

  public AchievementOptions getAchievementOptions() {
    return achievementOptions;
  }

  public void setIds(List<String> ids) {
    this.ids = ids;
  }

  public void setWdjAccountOptions(WdjAccountOptions wdjAccountOptions) {
    this.wdjAccountOptions = wdjAccountOptions;
  }

  public void setRelationOptions(RelationOptions relationOptions) {
    this.relationOptions = relationOptions;
  }

  public void setRankingOptions(RankingOptions rankingOptions) {
    this.rankingOptions = rankingOptions;
  }

  public void setAchievementOptions(AchievementOptions achievementOptions) {
    this.achievementOptions = achievementOptions;
  }
}
