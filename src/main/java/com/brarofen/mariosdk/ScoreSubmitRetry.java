package com.brarofen.mariosdk;

import com.brarofen.mariosdk.api.callback.OnScoreSubmittedListener;

class ScoreSubmitRetry implements Runnable {
  final MarioSdkCore owner;
  final long scoreId;
  final double score;
  final OnScoreSubmittedListener listener;

  ScoreSubmitRetry(MarioSdkCore owner, long scoreId, double score,
      OnScoreSubmittedListener listener) {
    this.owner = owner;
    this.scoreId = scoreId;
    this.score = score;
    this.listener = listener;
  }

  /**
   * Re-enters owner.doSubmit with false as the third argument, passing the same id, score and
   * listener through.
   */
  @Override
  public void run() {
    owner.doSubmit(scoreId, score, false, listener);
  }
}
