/*
 * Tells the listener that a score sent together with pending cached scores succeeded, passing the
 * new score's ranking list id and value. Posted only with a non-null listener.
 */
package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.api.callback.OnScoreSubmittedListener;
import com.brarofen.mariosdk.model.ScoreModel;

class ScoreSubmitSuccessRunnable implements Runnable {
    final ScoreSubmitManager scoreManager;
    final OnScoreSubmittedListener listener;
    final ScoreModel score;

    ScoreSubmitSuccessRunnable(ScoreSubmitManager scoreManager, OnScoreSubmittedListener listener, ScoreModel score) {
        this.scoreManager = scoreManager;
        this.listener = listener;
        this.score = score;
    }

    @Override
    public void run() {
        listener.onScoreSubmittedSuccess(score.getRankingListId(), score.getScore());
    }
}
