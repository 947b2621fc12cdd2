/*
 * Runnable that reports a NOT_LOGIN score submission failure with a fixed "please login first"
 * message. It calls the caller's listener directly rather than going through
 * ScoreSubmitListenerWrapper, so nothing is logged.
 */
package com.brarofen.mariosdk;

import com.brarofen.mariosdk.api.callback.OnScoreSubmittedListener;
import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.utils.ModelConverter;

class ScoreNotLoginFailure implements Runnable {
  final MarioSdkCore owner;
  /**
   * Called without a null check in run, so it must be non-null whenever this task is posted.
   */
  final OnScoreSubmittedListener listener;
  final long leaderboardId;
  final double score;

  ScoreNotLoginFailure(MarioSdkCore owner, OnScoreSubmittedListener listener, long leaderboardId,
      double score) {
    this.owner = owner;
    this.listener = listener;
    this.leaderboardId = leaderboardId;
    this.score = score;
  }

  @Override
  public void run() {
    // Reports NOT_LOGIN, echoing the leaderboardId and score unchanged so the caller can tell which
    // submission failed.
    listener.onScoreSubmittedFailed(
        ModelConverter.toWandouGamesError(WandouGamesError.ErrorType.NOT_LOGIN,
            "please login first"),
        leaderboardId, score);
  }
}
