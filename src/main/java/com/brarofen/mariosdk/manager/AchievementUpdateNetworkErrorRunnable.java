/*
 * Reports a network failure for the update runnable's achievement using NETWORK_ERROR and a fixed
 * message. It is posted only when the reveal request returned null and a listener exists.
 */
package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.utils.ModelConverter;

class AchievementUpdateNetworkErrorRunnable implements Runnable {
    final AchievementUpdateRunnable updateRunnable;

    AchievementUpdateNetworkErrorRunnable(AchievementUpdateRunnable updateRunnable) {
        this.updateRunnable = updateRunnable;
    }

    @Override
    public void run() {
        updateRunnable.listener.onUpdatedFailed(updateRunnable.achievementId,
                ModelConverter.toWandouGamesError(WandouGamesError.ErrorType.NETWORK_ERROR, "net work unavailable"));
    }
}
