/*
 * Groups three two-value enums for leaderboard span, player type and score type; the outer class
 * has no members of its own.
 */
package com.brarofen.mariosdk.model;

import java.io.Serializable;

public class LeaderboardTypes implements Serializable {

  /**
   * 排行榜时间范围类型.
   *
   */
  public enum LeaderboardSpanType {
    HISTORY, LAST_WEEK
  }

  /**
   * 排行榜玩家类型.
   *
   */
  public enum LeaderboardPlayerType {
    GLOBAL_PLAYER, FRIENDS_PLAYER
  }

  /**
   * 排行榜分数类型.
   */
  public enum LeaderboardScoreType {
    HIGH_SCORE, TOTAL_SCORE
  }
}
