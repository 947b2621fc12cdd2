/*
 * Unlocks an achievement and keeps failed unlocks in a JSON list cache on the shared manager. If
 * unlocks are already pending, the new id joins them in one batch request; otherwise the id is
 * sent alone. A null response or a non-zero error returns the sent ids to the cache.
 */
package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.cache.JsonListCache;
import com.brarofen.mariosdk.cache.store.AchievementUnlockStore;
import com.brarofen.mariosdk.model.BaseErrorModel;
import com.brarofen.mariosdk.net.SDKServerHelper;

import java.util.ArrayList;
import java.util.List;

class AchievementUnlockRunnable implements Runnable {
    final AchievementManager syncManager;
    final String achievementId;

    AchievementUnlockRunnable(AchievementManager syncManager, String achievementId) {
        this.syncManager = syncManager;
        this.achievementId = achievementId;
    }

    @Override
    public void run() {
        // The cache is created on first use; the sync runnable creates the same manager field if
        // it runs first.
        if (syncManager.unlockCache == null) {
            syncManager.unlockCache = new JsonListCache<String>("achievement_unlock", new AchievementUnlockStore(),
                    new AchievementUnlockListToken(this));
        }
        List<String> ids = syncManager.unlockCache.load();
        BaseErrorModel model;
        if (ids != null && ids.size() > 0) {
            // Example: with two ids pending, the batch carries three ids, and on failure all three
            // are appended.
            ids.add(achievementId);
            model = SDKServerHelper.unlockAchievements(ids);
            if (model == null || model.getError() != 0L) {
                syncManager.unlockCache.append(ids);
            }
        } else {
            model = SDKServerHelper.unlockAchievement(achievementId);
            if (model == null || model.getError() != 0L) {
                ids = new ArrayList<String>();
                ids.add(achievementId);
                syncManager.unlockCache.append(ids);
            }
        }
    }
}
