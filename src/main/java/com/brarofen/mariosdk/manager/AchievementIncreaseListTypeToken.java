/*
 * Subclassing TypeToken fixes List<AchievementIncreaseModel> as a generic type that Gson can read
 * at runtime despite erasure; the constructor only stores the given AchievementSyncRunnable.
 */
package com.brarofen.mariosdk.manager;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.AchievementIncreaseModel;

import java.util.List;

/**
 * Gson type token for a list of {@link AchievementIncreaseModel}.
 */
class AchievementIncreaseListTypeToken extends TypeToken<List<AchievementIncreaseModel>> {
    
    final AchievementSyncRunnable manager;
    
    AchievementIncreaseListTypeToken(AchievementSyncRunnable manager) {
        
        this.manager = manager;
    }
}
