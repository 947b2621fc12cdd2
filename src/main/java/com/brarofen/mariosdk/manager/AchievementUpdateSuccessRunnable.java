/*
 * Reports success of the update runnable's request; the boolean passed is always false, since no
 * unlock triggers are read.
 */
package com.brarofen.mariosdk.manager;

class AchievementUpdateSuccessRunnable implements Runnable {
    final AchievementUpdateRunnable updateRunnable;

    AchievementUpdateSuccessRunnable(AchievementUpdateRunnable updateRunnable) {
        this.updateRunnable = updateRunnable;
    }

    @Override
    public void run() {
        updateRunnable.listener.onUpdatedSuccess(updateRunnable.achievementId, false);
    }
}
