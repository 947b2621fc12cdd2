/*
 * Gson type token for List<String>, used to build the cache of pending achievement reveals.
 */
package com.brarofen.mariosdk.manager;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AchievementRevealListToken extends TypeToken<List<String>> {
    final AchievementRevealRunnable owner;

    AchievementRevealListToken(AchievementRevealRunnable owner) {
        this.owner = owner;
    }
}
