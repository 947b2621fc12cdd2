/*
 * Pairs a ranking list id with a score value as a serializable holder; the no-argument constructor
 * leaves the id at 0 and the score at 0.0.
 */
package com.brarofen.mariosdk.model;

import java.io.Serializable;

public class ScoreModel implements Serializable{
  private long rankingListId;
  private double score;
  
  public ScoreModel() {}

  public ScoreModel(long rankingListId, double score) {
    this.rankingListId = rankingListId;
    this.score = score;
  }

  public long getRankingListId() {
    return rankingListId;
  }

  public void setRankingListId(long rankingListId) {
    this.rankingListId = rankingListId;
  }

  public double getScore() {
    return score;
  }

  public void setScore(double score) {
    this.score = score;
  }
}
