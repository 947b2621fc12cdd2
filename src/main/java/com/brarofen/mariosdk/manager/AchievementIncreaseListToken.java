/*
 * Gson type token carrying the generic type List<AchievementIncreaseModel>, used to build the
 * cache of pending achievement increments.
 */
package com.brarofen.mariosdk.manager;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.AchievementIncreaseModel;

import java.util.List;

class AchievementIncreaseListToken extends TypeToken<List<AchievementIncreaseModel>> {
    final AchievementIncreaseRunnable owner;

    AchievementIncreaseListToken(AchievementIncreaseRunnable owner) {
        this.owner = owner;
    }

}
