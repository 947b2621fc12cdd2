/*
 * Reports a network failure of an achievement unlock to the listener with NETWORK_ERROR and a
 * fixed message. It is posted only when the server returned null and the result runnable has a
 * non-null listener.
 */
package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.utils.ModelConverter;

class AchievementUnlockNetworkErrorRunnable implements Runnable {
    final AchievementUnlockResultRunnable unlockRunnable;

    AchievementUnlockNetworkErrorRunnable(AchievementUnlockResultRunnable unlockRunnable) {
        this.unlockRunnable = unlockRunnable;
    }

    @Override
    public void run() {
        unlockRunnable.listener.onUpdatedFailed(unlockRunnable.achievementId,
                ModelConverter.toWandouGamesError(WandouGamesError.ErrorType.NETWORK_ERROR, "net work unavailable"));
    }
}
