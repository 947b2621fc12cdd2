/*
 * Retries every kind of stored achievement change: increments first, then unlocks, then reveals.
 * Each cache is created on the shared manager if absent, loaded and sent to the server; entries
 * whose request gets a null response or a non-zero error go back to the cache. Increments are sent
 * one request each, so only the failing ones are kept, while unlocks and reveals go out as one
 * batch and are kept or dropped together. No listener is involved.
 */
package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.cache.JsonListCache;
import com.brarofen.mariosdk.cache.store.AchievementUnlockStore;
import com.brarofen.mariosdk.cache.store.AchievementRevealStore;
import com.brarofen.mariosdk.cache.store.AchievementIncreaseStore;
import com.brarofen.mariosdk.model.AchievementIncreaseModel;
import com.brarofen.mariosdk.model.BaseErrorModel;
import com.brarofen.mariosdk.net.SDKServerHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * sync achievement-related data<br>
 */
class AchievementSyncRunnable implements Runnable {
    final AchievementManager syncManager;

    AchievementSyncRunnable(AchievementManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public void run() {
        if (syncManager.increaseCache == null) {
            syncManager.increaseCache = new JsonListCache<AchievementIncreaseModel>(
                    "achievement_increase", new AchievementIncreaseStore(), new AchievementIncreaseListTypeToken(this));
        }
        // A null or empty load skips the whole increment step, including the append.
        List<AchievementIncreaseModel> models = syncManager.increaseCache.load();
        BaseErrorModel model;
        List<AchievementIncreaseModel> errors = new ArrayList<AchievementIncreaseModel>();
        if (models != null && models.size() > 0) {
            for (AchievementIncreaseModel amodel : models) {
                model = SDKServerHelper.increaseAchievement(amodel.getId(), amodel.getValue());
                if (model == null || model.getError() != 0L) {
                    errors.add(amodel);
                }
            }
            // Example: three pending increments with only the middle one failing leave one entry
            // appended.
            syncManager.increaseCache.append(errors);
        }
        if (syncManager.unlockCache == null) {
            syncManager.unlockCache = new JsonListCache<String>("achievement_unlock", new AchievementUnlockStore(),
                    new StringListTypeToken(this));
        }
        List<String> unlocks = syncManager.unlockCache.load();
        if (unlocks != null && unlocks.size() > 0) {
            model = SDKServerHelper.unlockAchievements(unlocks);
            if (model == null || model.getError() != 0L) {
                // A failed batch puts the whole unlock list back.
                syncManager.unlockCache.append(unlocks);
            }
        }
        if (syncManager.revealCache == null) {
            syncManager.revealCache = new JsonListCache<String>("achievement_reveal", new AchievementRevealStore(),
                    new StringListTypeToken(this));
        }
        List<String> reveals = syncManager.revealCache.load();
        if (reveals != null && reveals.size() > 0) {
            model = SDKServerHelper.revealAchievements(reveals);
            if (model == null || model.getError() != 0L) {
                // As with unlocks, a failed reveal batch returns every id to the cache.
                syncManager.revealCache.append(reveals);
            }
        }
    }
}
