/*
 * Reveals an achievement on the server and keeps failed reveals in a JSON list cache on the shared
 * manager. With reveals already pending, the new id is added and the whole list goes out in one
 * batch request; otherwise only this id is sent. A null response or a non-zero error sends the ids
 * back to the cache.
 */
package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.cache.JsonListCache;
import com.brarofen.mariosdk.cache.store.AchievementRevealStore;
import com.brarofen.mariosdk.model.BaseErrorModel;
import com.brarofen.mariosdk.net.SDKServerHelper;

import java.util.ArrayList;
import java.util.List;

class AchievementRevealRunnable implements Runnable {
    final AchievementManager syncManager;
    final String achievementId;

    AchievementRevealRunnable(AchievementManager syncManager, String achievementId) {
        this.syncManager = syncManager;
        this.achievementId = achievementId;
    }

    @Override
    public void run() {
        // The reveal cache is created on first use; the sync runnable checks and creates the same
        // manager field.
        if (syncManager.revealCache == null) {
            syncManager.revealCache = new JsonListCache<String>("achievement_reveal", new AchievementRevealStore(),
                    new AchievementRevealListToken(this));
        }
        List<String> ids = syncManager.revealCache.load();
        BaseErrorModel model;
        if (ids != null && ids.size() > 0) {
            ids.add(achievementId);
            model = SDKServerHelper.revealAchievements(ids);
            if (model == null || model.getError() != 0L) {
                // On batch failure every id, old and new, is appended, because the batch is judged
                // by a single result.
                syncManager.revealCache.append(ids);
            }
        } else {
            model = SDKServerHelper.revealAchievement(achievementId);
            if (model == null || model.getError() != 0L) {
                // A fresh list is built here because ids may be null on this path.
                ids = new ArrayList<String>();
                ids.add(achievementId);
                syncManager.revealCache.append(ids);
            }
        }
    }
}
