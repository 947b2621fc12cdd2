/*
 * Sends a single reveal request for one achievement on the calling thread and posts one outcome to
 * the UI thread: network error on a null response, SDK error on a non-zero error code, success
 * otherwise. Unlike the reveal runnable, it caches nothing on failure. The outcome runnables read
 * the id and listener back from this object.
 */
package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.api.callback.OnAchievementUpdatedListener;
import com.brarofen.mariosdk.model.BaseErrorModel;
import com.brarofen.mariosdk.net.SDKServerHelper;
import com.brarofen.mariosdk.utils.UiUtils;

class AchievementUpdateRunnable implements Runnable {
    final AchievementManager syncManager;
    final String achievementId;
    final OnAchievementUpdatedListener listener;

    AchievementUpdateRunnable(AchievementManager syncManager, String achievementId,
            OnAchievementUpdatedListener listener) {
        this.syncManager = syncManager;
        this.achievementId = achievementId;
        this.listener = listener;
    }

    @Override
    public void run() {
        BaseErrorModel model = SDKServerHelper.revealAchievement(achievementId);
        if (model == null) {
            if (listener != null) {
                UiUtils.runOnUiThread(new AchievementUpdateNetworkErrorRunnable(this));
            }
        } else if (model.getError() != 0L) {
            if (listener != null) {
                UiUtils.runOnUiThread(new AchievementUpdateSdkErrorRunnable(this, model));
            }
        } else {
            if (listener != null) {
                UiUtils.runOnUiThread(new AchievementUpdateSuccessRunnable(this));
            }
        }
    }
}
