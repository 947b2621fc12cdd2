/*
 * A player's standing on one ranking list, split into a high-score RankModel and a total-score
 * RankModel. Either one stays null until its setter is called.
 */
package com.brarofen.mariosdk.model;

import java.io.Serializable;

/**
 * 玩家的某个排行榜排名分数的model.
 */
public class RankingsModel implements Serializable {
  /**
   * 排行榜id.
   */
  private long rankingListId;

  /**
   * 历史最高分排名.
   */
  private RankModel highScore;

  /**
   * 累计总分排名.
   */
  private RankModel totalScore;

  public long getRankingListId() {
    return rankingListId;
  }

  /**
   * May be null, so callers must check before reading rank or score.
   */
  public RankModel getHighScore() {
    return highScore;
  }

  public RankModel getTotalScore() {
    return totalScore;
  }

  public void setRankingListId(long rankingListId) {
    this.rankingListId = rankingListId;
  }

  public void setHighScore(RankModel highScore) {
    this.highScore = highScore;
  }

  public void setTotalScore(RankModel totalScore) {
    this.totalScore = totalScore;
  }
}
