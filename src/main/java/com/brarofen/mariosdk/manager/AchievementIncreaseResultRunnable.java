/*
 * Sends one achievement increment to the server on the calling thread and turns the outcome into
 * exactly one listener callback posted to the UI thread. A null result counts as a network
 * failure, a non-zero error code as an SDK failure, and zero as success. The three outcome
 * runnables read the achievement id and listener back from this object. Nothing is cached on
 * failure.
 */
package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.api.callback.OnAchievementUpdatedListener;
import com.brarofen.mariosdk.model.SetAchievementResult;
import com.brarofen.mariosdk.net.SDKServerHelper;
import com.brarofen.mariosdk.utils.UiUtils;

class AchievementIncreaseResultRunnable implements Runnable {

    final AchievementManager syncManager;
    final String achievementId;
    final long value;
    final OnAchievementUpdatedListener listener;

    AchievementIncreaseResultRunnable(AchievementManager syncManager, String achievementId, long value,
            OnAchievementUpdatedListener listener) {
        this.syncManager = syncManager;
        this.achievementId = achievementId;
        this.value = value;
        this.listener = listener;
    }

    @Override
    public void run() {
        SetAchievementResult result = SDKServerHelper.increaseAchievement(achievementId, value);
        // When the listener is null the request is still sent, but no outcome is reported.
        if (result == null) {
            if (listener != null) {
                UiUtils.runOnUiThread(new AchievementIncreaseNetworkErrorRunnable(this));
            }
        } else if (result.getError() != 0L) {
            if (listener != null) {
                UiUtils.runOnUiThread(new AchievementIncreaseSdkErrorRunnable(this, result));
            }
        } else {
            if (listener != null) {
                UiUtils.runOnUiThread(new AchievementIncreaseSuccessRunnable(this, result));
            }
        }
    }
}
