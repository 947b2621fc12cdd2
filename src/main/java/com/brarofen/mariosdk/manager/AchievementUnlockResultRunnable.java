/*
 * Unlocks one achievement on the calling thread and posts a single outcome to the UI thread:
 * network error for a null result, SDK error for a non-zero error code, success otherwise. Each
 * outcome runnable reads the id and listener back from this object. Failures are not cached here.
 */
package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.api.callback.OnAchievementUpdatedListener;
import com.brarofen.mariosdk.model.SetAchievementResult;
import com.brarofen.mariosdk.net.SDKServerHelper;
import com.brarofen.mariosdk.utils.UiUtils;

class AchievementUnlockResultRunnable implements Runnable {
    final AchievementManager syncManager;
    final String achievementId;
    final OnAchievementUpdatedListener listener;

    AchievementUnlockResultRunnable(AchievementManager syncManager, String achievementId,
            OnAchievementUpdatedListener listener) {
        this.syncManager = syncManager;
        this.achievementId = achievementId;
        this.listener = listener;
    }

    @Override
    public void run() {
        SetAchievementResult result = SDKServerHelper.unlockAchievement(achievementId);
        // A null listener still sends the request but suppresses all reporting.
        if (result == null) {
            if (listener != null) {
                UiUtils.runOnUiThread(new AchievementUnlockNetworkErrorRunnable(this));
            }
        } else if (result.getError() != 0) {
            if (listener != null) {
                UiUtils.runOnUiThread(new AchievementUnlockSdkErrorRunnable(this, result));
            }
        } else {
            if (listener != null) {
                UiUtils.runOnUiThread(new AchievementUnlockSuccessRunnable(this, result));
            }
        }

    }
}
