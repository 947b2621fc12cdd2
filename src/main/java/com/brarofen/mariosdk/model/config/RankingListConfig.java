/*
 * Ranking-list cache configuration combining a page position and size with the list id and its
 * score, player and span types. Every field is a boxed or enum reference left null by the
 * constructor until its setter runs. containsKey reports false for any field.
 */
package com.brarofen.mariosdk.model.config;

import com.brarofen.mariosdk.model.LeaderboardTypes.LeaderboardPlayerType;
import com.brarofen.mariosdk.model.LeaderboardTypes.LeaderboardScoreType;
import com.brarofen.mariosdk.model.LeaderboardTypes.LeaderboardSpanType;

import java.io.Serializable;

public class RankingListConfig extends BaseCacheConfig implements Serializable {
  /**
   * Boxed Long, so null means the index was never set, which is distinct from 0.
   */
  private Long index;// fetch ranklist index
  private Long size;// rank list size
  private Long rankinglistId;	//排行榜ID
  private LeaderboardScoreType scoreType;//分数类型
  private LeaderboardPlayerType playerType;//榜单玩家类型
  private LeaderboardSpanType spanType;//周期

  /**
   * Passes the cache key to BaseCacheConfig and sets nothing else.
   */
  public RankingListConfig(CacheKey key) {
    super(key);
  }

  /**
   * Returns false for any input.
   */
  @Override
  public boolean containsKey(String field) {
    return false;
  }

  public Long getIndex() {
    return index;
  }

  public void setIndex(Long index) {
    this.index = index;
  }

  public Long getSize() {
    return size;
  }

  public void setSize(Long size) {
    this.size = size;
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
