/*
 * Neighbours cache configuration naming one ranking list and its score, player and span types. The
 * constructor sets only the cache key, so each of the four fields stays null until its setter
 * runs, and containsKey reports false for any field.
 */
package com.brarofen.mariosdk.model.config;

import com.brarofen.mariosdk.model.LeaderboardTypes.LeaderboardPlayerType;
import com.brarofen.mariosdk.model.LeaderboardTypes.LeaderboardScoreType;
import com.brarofen.mariosdk.model.LeaderboardTypes.LeaderboardSpanType;

import java.io.Serializable;

public class NeighboursConfig extends BaseCacheConfig implements Serializable{
  /**
   * Boxed Long, so null means no list has been chosen yet.
   */
  private Long rankinglistId;	//排行榜ID
  private LeaderboardScoreType scoreType;//分数类型
  private LeaderboardPlayerType playerType;//榜单玩家类型
  private LeaderboardSpanType spanType;//周期

  public NeighboursConfig(CacheKey key) {
    super(key);
  }

  /**
   * Returns false whatever field is passed, including null.
   */
  @Override
  public boolean containsKey(String field) {
    return false;
  }

  public Long getRankinglistId() {
    return rankinglistId;
  }

  public void setRankinglistId(Long rankinglistId) {
    this.rankinglistId = rankinglistId;
  }

  public LeaderboardScoreType getScoreType() {
    return scoreType;
  }

  public void setScoreType(LeaderboardScoreType scoreType) {
    this.scoreType = scoreType;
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
