/*
 * User-info cache configuration naming several ranking lists at once plus a player type and span
 * type. Unlike the neighbours and ranking-list configurations it holds no score type. The
 * constructor sets only the cache key, so the list and both types stay null until set, and
 * containsKey reports false.
 */
package com.brarofen.mariosdk.model.config;

import com.brarofen.mariosdk.model.LeaderboardTypes.LeaderboardPlayerType;
import com.brarofen.mariosdk.model.LeaderboardTypes.LeaderboardSpanType;

import java.io.Serializable;
import java.util.List;

public class UserInfoConfig extends BaseCacheConfig implements Serializable {
  
  /**
   * Stored by reference as passed to setRankingListIds, so later changes to that list show up
   * here.
   */
  private List<Long> rankingListIds;
  private LeaderboardPlayerType playerType;//榜单玩家类型
  private LeaderboardSpanType spanType;//周期
  
  public UserInfoConfig(CacheKey key) {
    super(key);
  }

  @Override
  public boolean containsKey(String field) {
    return false;
  }

  public List<Long> getRankingListIds() {
    return rankingListIds;
  }

  public void setRankingListIds(List<Long> rankingListIds) {
    this.rankingListIds = rankingListIds;
  }

  public LeaderboardPlayerType getPlayerType() {
    return playerType;
  }

  public void setPlayerType(LeaderboardPlayerType playerType) {
    this.playerType = playerType;
  }

  public LeaderboardSpanType getSpanType() {
    return spanType;
  }

  public void setSpanType(LeaderboardSpanType spanType) {
    this.spanType = spanType;
  }
}
