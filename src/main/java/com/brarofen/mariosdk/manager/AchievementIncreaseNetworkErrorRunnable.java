/*
 * Reports a network failure of an achievement increment to the listener held by the result
 * runnable, passing its achievement id with NETWORK_ERROR and a fixed message.
 */
package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.utils.ModelConverter;

class AchievementIncreaseNetworkErrorRunnable implements Runnable {

    final AchievementIncreaseResultRunnable resultRunnable;

    AchievementIncreaseNetworkErrorRunnable(AchievementIncreaseResultRunnable resultRunnable) {
        this.resultRunnable = resultRunnable;
    }

    @Override
    public void run() {
        // The listener is used without a null check because the result runnable posts this only
        // after confirming the listener is non-null.
        resultRunnable.listener.onUpdatedFailed(resultRunnable.achievementId,
                ModelConverter.toWandouGamesError(WandouGamesError.ErrorType.NETWORK_ERROR, "net work unavailable"));
    }

}
