/*
 * Gson TypeToken that captures RankingListConfig for deserializing JSON into it.
 */
package com.brarofen.mariosdk.fragment;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.config.RankingListConfig;

class FriendsRankingConfigTypeToken extends TypeToken<RankingListConfig> {

}
