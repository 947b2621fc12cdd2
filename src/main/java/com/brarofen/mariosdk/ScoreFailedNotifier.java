/*
 * Runnable posted by ScoreSubmitListenerWrapper when a submission fails. It forwards the error,
 * leaderboard id and score to the wrapped listener, which the wrapper checks for null before
 * posting.
 */
package com.brarofen.mariosdk;

import com.brarofen.mariosdk.api.model.result.WandouGamesError;

class ScoreFailedNotifier implements Runnable {
  final ScoreSubmitListenerWrapper parent;
  final WandouGamesError error;
  final long leaderboardId;
  final double score;

  ScoreFailedNotifier(ScoreSubmitListenerWrapper parent, WandouGamesError error, long leaderboardId,
      double score) {
    this.parent = parent;
    this.error = error;
    this.leaderboardId = leaderboardId;
    this.score = score;
  }

  @Override
  public void run() {
    parent.listener.onScoreSubmittedFailed(error, leaderboardId, score);
  }
}
