/*
 * Gson type token for List<String>, used to build the cache of pending achievement unlocks.
 */
package com.brarofen.mariosdk.manager;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AchievementUnlockListToken extends TypeToken<List<String>> {
    final AchievementUnlockRunnable owner;

    AchievementUnlockListToken(AchievementUnlockRunnable owner) {
        this.owner = owner;
    }
}
