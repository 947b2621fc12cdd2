/*
 * Reports a failed score submission to the listener on the UI thread, with the submitted score's
 * ranking list id and value. A null error model means no response arrived and is reported as
 * NETWORK_ERROR with a fixed message; otherwise the server message is reported as SDK_ERROR.
 */
package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.api.callback.OnScoreSubmittedListener;
import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.model.BaseErrorModel;
import com.brarofen.mariosdk.model.ScoreModel;
import com.brarofen.mariosdk.utils.ModelConverter;

class ScoreSubmitFailureRunnable implements Runnable {
    final ScoreSubmitManager scoreManager;
    final BaseErrorModel error;
    final OnScoreSubmittedListener listener;
    final ScoreModel score;

    ScoreSubmitFailureRunnable(ScoreSubmitManager scoreManager, BaseErrorModel error,
            OnScoreSubmittedListener listener, ScoreModel score) {
        this.scoreManager = scoreManager;
        this.error = error;
        this.listener = listener;
        this.score = score;
    }

    @Override
    public void run() {
        // Null comes from the submit request returning null; a non-null model reaching this point
        // had a non-zero error.
        if (error == null) {
            listener.onScoreSubmittedFailed(ModelConverter.toWandouGamesError(WandouGamesError.ErrorType.NETWORK_ERROR,
                    "net work unavailable"), score.getRankingListId(), score.getScore());
        } else {
            listener.onScoreSubmittedFailed(
                    ModelConverter.toWandouGamesError(WandouGamesError.ErrorType.SDK_ERROR, error.getMsg()),
                    score.getRankingListId(), score.getScore());
        }
    }
}
