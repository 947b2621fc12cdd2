/*
 * Tells the listener that a score sent without any pending scores succeeded, passing its ranking
 * list id and value. Posted to the UI thread only when the listener is non-null.
 */
package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.api.callback.OnScoreSubmittedListener;
import com.brarofen.mariosdk.model.ScoreModel;

class ScoreSubmitSuccessNotifier implements Runnable {
    final ScoreSubmitManager scoreManager;
    final OnScoreSubmittedListener listener;
    final ScoreModel score;

    ScoreSubmitSuccessNotifier(ScoreSubmitManager scoreManager, OnScoreSubmittedListener listener, ScoreModel score) {
        this.scoreManager = scoreManager;
        this.listener = listener;
        this.score = score;
    }

    @Override
    public void run() {
        listener.onScoreSubmittedSuccess(score.getRankingListId(), score.getScore());
    }
}
