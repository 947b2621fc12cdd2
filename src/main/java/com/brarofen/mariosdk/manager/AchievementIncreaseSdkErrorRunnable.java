/*
 * Reports an SDK-side failure of an achievement increment to the listener, passing the server's
 * message with SDK_ERROR. It is posted only for a non-null result with a non-zero error code, and
 * only when the listener is non-null.
 */
package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.model.SetAchievementResult;
import com.brarofen.mariosdk.utils.ModelConverter;

class AchievementIncreaseSdkErrorRunnable implements Runnable {

    final AchievementIncreaseResultRunnable resultRunnable;
    final SetAchievementResult result;

    AchievementIncreaseSdkErrorRunnable(AchievementIncreaseResultRunnable resultRunnable, SetAchievementResult result) {
        this.resultRunnable = resultRunnable;
        this.result = result;
    }

    @Override
    public void run() {
        resultRunnable.listener.onUpdatedFailed(resultRunnable.achievementId,
                ModelConverter.toWandouGamesError(WandouGamesError.ErrorType.SDK_ERROR, result.getMsg()));
    }

}
