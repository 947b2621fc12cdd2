/*
 * Reports a successful achievement increment to the listener. The boolean passed is true only when
 * the server result lists at least one unlock trigger; a null or empty trigger list gives false.
 * It is posted only when the listener is non-null.
 */
package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.model.SetAchievementResult;

class AchievementIncreaseSuccessRunnable implements Runnable {

    final AchievementIncreaseResultRunnable resultRunnable;
    final SetAchievementResult result;

    AchievementIncreaseSuccessRunnable(AchievementIncreaseResultRunnable resultRunnable,
            SetAchievementResult result) {
        this.resultRunnable = resultRunnable;
        this.result = result;
    }

    @Override
    public void run() {
        if (result.getUnlockTriggers() != null && result.getUnlockTriggers().size() > 0) {
            resultRunnable.listener.onUpdatedSuccess(resultRunnable.achievementId, true);
        } else {
            resultRunnable.listener.onUpdatedSuccess(resultRunnable.achievementId, false);
        }
    }

}
