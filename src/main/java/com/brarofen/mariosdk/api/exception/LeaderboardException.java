/*
 * Checked exception for leaderboard errors, carrying only a message.
 */
package com.brarofen.mariosdk.api.exception;

/**
 * 排行榜异常
 */
public class LeaderboardException extends Exception {
  
  public LeaderboardException(String message) {
    super(message);
  }

}
