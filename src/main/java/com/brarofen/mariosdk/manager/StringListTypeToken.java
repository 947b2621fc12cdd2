package com.brarofen.mariosdk.manager;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for a list of strings.
 */
class StringListTypeToken extends TypeToken<List<String>> {
    
    /**
     * Gson reads List<String> from the generic superclass, not from this field.
     */
    final AchievementSyncRunnable manager;
    
    StringListTypeToken(AchievementSyncRunnable manager) {
        
        this.manager = manager;
    }
}
