/*
 * Rank and score pair for one player; both stay 0 until set, so a rank of 0 cannot be told apart
 * from one never set.
 */
package com.brarofen.mariosdk.model;

import java.io.Serializable;

/**
 * 玩家的排名分数.
 */
public class RankModel implements Serializable {
  /**
   * 玩家的名次.
   */
  private long rank;

  /**
   * 玩家的分数.
   */
  private double score;

  public void setRank(long rank) {
    this.rank = rank;
  }

  public void setScore(double score) {
    this.score = score;
  }

  public long getRank() {
    return rank;
  }

  public double getScore() {
    return score;
  }
}
