/*
 * Reports a successful unlock to the listener; the boolean is true only when the server result has
 * at least one unlock trigger, and false for a null or empty list. Posted only with a non-null
 * listener.
 */
package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.model.SetAchievementResult;

class AchievementUnlockSuccessRunnable implements Runnable {
    final AchievementUnlockResultRunnable unlockRunnable;
    final SetAchievementResult result;

    AchievementUnlockSuccessRunnable(AchievementUnlockResultRunnable unlockRunnable, SetAchievementResult result) {
        this.unlockRunnable = unlockRunnable;
        this.result = result;
    }

    @Override
    public void run() {
        if (result.getUnlockTriggers() != null && result.getUnlockTriggers().size() > 0) {
            unlockRunnable.listener.onUpdatedSuccess(unlockRunnable.achievementId, true);
        } else {
            unlockRunnable.listener.onUpdatedSuccess(unlockRunnable.achievementId, false);
        }
    }
}
