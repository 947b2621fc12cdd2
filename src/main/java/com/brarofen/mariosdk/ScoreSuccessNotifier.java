package com.brarofen.mariosdk;

/**
 * Posted only after the wrapper has checked that its listener is non-null.
 */
class ScoreSuccessNotifier implements Runnable {
  final ScoreSubmitListenerWrapper parent;
  final long scoreId;
  final double score;

  ScoreSuccessNotifier(ScoreSubmitListenerWrapper parent, long scoreId, double score) {
    this.parent = parent;
    this.scoreId = scoreId;
    this.score = score;
  }

  @Override
  public void run() {
    parent.listener.onScoreSubmittedSuccess(scoreId, score);
  }
}
