/*
 * Sends an achievement increment and keeps failed increments in a JSON list cache stored on the
 * shared manager. If earlier increments are pending, the new one joins them and each is sent with
 * its own request; if not, only the new one is sent. Every increment that gets a null response or
 * a non-zero error is appended back to the cache.
 */
package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.cache.JsonListCache;
import com.brarofen.mariosdk.cache.store.AchievementIncreaseStore;
import com.brarofen.mariosdk.model.AchievementIncreaseModel;
import com.brarofen.mariosdk.model.BaseErrorModel;
import com.brarofen.mariosdk.net.SDKServerHelper;

import java.util.ArrayList;
import java.util.List;

class AchievementIncreaseRunnable implements Runnable {

    final AchievementManager syncManager;
    final String achievementId;
    final long value;

    AchievementIncreaseRunnable(AchievementManager syncManager, String achievementId, long value) {
        this.syncManager = syncManager;
        this.achievementId = achievementId;
        this.value = value;
    }

    @Override
    public void run() {
        // The cache is created on first use and then kept on the manager, so this runnable and the
        // sync runnable share it.
        if (syncManager.increaseCache == null) {
            syncManager.increaseCache = new JsonListCache<AchievementIncreaseModel>(
                    "achievement_increase", new AchievementIncreaseStore(), new AchievementIncreaseListToken(this));
        }
        List<AchievementIncreaseModel> models = syncManager.increaseCache.load();
        BaseErrorModel model;
        List<AchievementIncreaseModel> errors = new ArrayList<AchievementIncreaseModel>();
        if (models != null && models.size() > 0) {
            // Example: with two pending increments the list becomes three entries and three
            // requests follow; if only the second fails, errors holds that one entry.
            models.add(new AchievementIncreaseModel(achievementId, value));
            for (AchievementIncreaseModel amodel : models) {
                model = SDKServerHelper.increaseAchievement(amodel.getId(), amodel.getValue());
                if (model == null || model.getError() != 0L) {
                    errors.add(amodel);
                }
            }
        } else {
            model = SDKServerHelper.increaseAchievement(achievementId, value);
            if (model == null || model.getError() != 0L) {
                errors.add(new AchievementIncreaseModel(achievementId, value));
            } else {
                // Success with nothing pending returns before append, so the cache is not touched.
                return;
            }
        }
        // Also reached after the batch loop when every request succeeded, in which case errors is
        // empty.
        syncManager.increaseCache.append(errors);
    }
}
