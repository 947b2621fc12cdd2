/*
 * Reports an SDK-side failure of the update runnable's reveal request to the listener with
 * SDK_ERROR and the server message. It is posted only for a non-null response with a non-zero
 * error and a non-null listener.
 */
package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.model.BaseErrorModel;
import com.brarofen.mariosdk.utils.ModelConverter;

class AchievementUpdateSdkErrorRunnable implements Runnable {
    final AchievementUpdateRunnable updateRunnable;
    final BaseErrorModel error;

    AchievementUpdateSdkErrorRunnable(AchievementUpdateRunnable updateRunnable, BaseErrorModel error) {
        this.updateRunnable = updateRunnable;
        this.error = error;
    }

    @Override
    public void run() {
        updateRunnable.listener.onUpdatedFailed(updateRunnable.achievementId,
                ModelConverter.toWandouGamesError(WandouGamesError.ErrorType.SDK_ERROR, error.getMsg()));
    }
}
