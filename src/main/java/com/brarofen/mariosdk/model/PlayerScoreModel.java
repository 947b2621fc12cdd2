/*
 * Score of a player on one ranking list, with the player's rank among friends and among all
 * players. The score is a double, while the list id and both ranks are long.
 */
package com.brarofen.mariosdk.model;

import java.io.Serializable;

/**
 * 游戏中玩家的各个排行榜的分数信息.
 */
public class PlayerScoreModel implements Serializable {
  /**
   * 排行榜id.
   */
  private long rankingListId;

  /**
   * 游戏分数.
   */
  private double score;

  /**
   * 在好友中的名次(可能不传递).
   */
  private long friendsRank;

  /**
   * 在全部玩家中的名次.
   */
  private long allRank;

  /**
   * friendsRank is set to 0, which is also Java's default for long, so 0 is what callers see when
   * no friends rank was given.
   */
  public PlayerScoreModel() {
    this.friendsRank = 0;
  }

  /**
   * Argument order is list id, score, friends rank, all-players rank; for example (7, 98.5, 2, 40)
   * means list 7, score 98.5, second among friends and fortieth overall.
   */
  public PlayerScoreModel(long rankingListId, double score, long friendsRank, long allRank) {
    this.rankingListId = rankingListId;
    this.score = score;
    this.friendsRank = friendsRank;
    this.allRank = allRank;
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

  public long getFriendsRank() {
    return friendsRank;
  }

  public void setFriendsRank(long friendsRank) {
    this.friendsRank = friendsRank;
  }

  public long getAllRank() {
    return allRank;
  }

  public void setAllRank(long allRank) {
    this.allRank = allRank;
  }

}
