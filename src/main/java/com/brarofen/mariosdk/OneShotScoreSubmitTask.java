/*
 * Runnable that submits one score for one leaderboard. It calls the owner's doSubmit with the
 * third argument set to false and passes the caller's listener through.
 */
package com.brarofen.mariosdk;

import com.brarofen.mariosdk.api.callback.OnScoreSubmittedListener;

class OneShotScoreSubmitTask implements Runnable {
  final MarioSdkCore owner;
  final long leaderboardId;
  final double score;
  final OnScoreSubmittedListener listener;

  OneShotScoreSubmitTask(MarioSdkCore owner, long leaderboardId, double score,
      OnScoreSubmittedListener listener) {
    this.owner = owner;
    this.leaderboardId = leaderboardId;
    this.score = score;
    this.listener = listener;
  }

  @Override
  public void run() {
    owner.doSubmit(leaderboardId, score, false, listener);
  }
}
