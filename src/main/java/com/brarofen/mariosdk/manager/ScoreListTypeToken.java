/*
 * Gson type token for List<ScoreModel>, which the score manager passes to its JSON list cache.
 */
package com.brarofen.mariosdk.manager;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.ScoreModel;

import java.util.List;

class ScoreListTypeToken extends TypeToken<List<ScoreModel>> {

    final ScoreSubmitManager scoreManager;

    ScoreListTypeToken(ScoreSubmitManager scoreManager) {
        this.scoreManager = scoreManager;
    }
}
