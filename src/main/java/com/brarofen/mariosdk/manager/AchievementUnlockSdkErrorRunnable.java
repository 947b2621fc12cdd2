package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.model.SetAchievementResult;
import com.brarofen.mariosdk.utils.ModelConverter;

class AchievementUnlockSdkErrorRunnable implements Runnable {
    final AchievementUnlockResultRunnable unlockRunnable;
    final SetAchievementResult result;

    /**
     * Reports an SDK-side failure of an achievement unlock to the listener with SDK_ERROR and the
     * server's message. It is posted only for a non-null result with a non-zero error code and a
     * non-null listener.
     */
    AchievementUnlockSdkErrorRunnable(AchievementUnlockResultRunnable unlockRunnable, SetAchievementResult result) {
        this.unlockRunnable = unlockRunnable;
        this.result = result;
    }

    @Override
    public void run() {
        unlockRunnable.listener.onUpdatedFailed(unlockRunnable.achievementId,
                ModelConverter.toWandouGamesError(WandouGamesError.ErrorType.SDK_ERROR, result.getMsg()));
    }
}
