/*
 * Runnable posted by ScoreSubmitListenerWrapper when a submission succeeds. It passes the
 * leaderboard id and score to the wrapped listener.
 */
package com.brarofen.mariosdk;

class ScoreSuccessNotifier implements Runnable {
  final ScoreSubmitListenerWrapper parent;
  final long leaderboardId;
  final double score;

  ScoreSuccessNotifier(ScoreSubmitListenerWrapper parent, long leaderboardId, double score) {
    this.parent = parent;
    this.leaderboardId = leaderboardId;
    this.score = score;
  }

  @Override
  public void run() {
    parent.listener.onScoreSubmittedSuccess(leaderboardId, score);
  }
}
