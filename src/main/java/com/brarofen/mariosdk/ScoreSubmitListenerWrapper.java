/*
 * Wraps a caller's score listener so that each result is delivered through UiUtils.post and each
 * upload is logged with its status. On success it also calls the owner's expireRankingLists with
 * the submitted leaderboard id.
 */
package com.brarofen.mariosdk;

import com.brarofen.mariosdk.api.callback.OnScoreSubmittedListener;
import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.utils.LogHelper;
import com.brarofen.mariosdk.utils.UiUtils;

class ScoreSubmitListenerWrapper implements OnScoreSubmittedListener {
  final MarioSdkCore owner;
  final OnScoreSubmittedListener listener;

  ScoreSubmitListenerWrapper(MarioSdkCore owner, OnScoreSubmittedListener listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public void onScoreSubmittedSuccess(long id, double score) {
    // A null listener is allowed; no notifier is posted then.
    if (listener != null) {
      UiUtils.post(new ScoreSuccessNotifier(this, id, score));
    }
    // Expiry and logging run even with no listener; only success expires the ranking lists.
    owner.expireRankingLists(id);
    LogHelper.logUploadScore(score, LogHelper.StatusType.SUCCESS);
  }

  @Override
  public void onScoreSubmittedFailed(WandouGamesError error, long id, double score) {
    if (listener != null) {
      // The notifier holds this call's error, id and score, so the posted callback reports the
      // values from this failure.
      UiUtils.post(new ScoreFailedNotifier(this, error, id, score));
    }
    LogHelper.logUploadScore(score, LogHelper.StatusType.FAILED);
  }
}
