/*
 * Gson TypeToken that carries RankingListConfig so JSON can be read into it.
 */
package com.brarofen.mariosdk.fragment;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.config.RankingListConfig;

class RankingListConfigTypeToken extends TypeToken<RankingListConfig> {
}
