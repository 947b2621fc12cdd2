/*
 * Gson TypeToken that captures RankingListModel as the target type for JSON deserialization.
 */
package com.brarofen.mariosdk.fragment;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.RankingListModel;

class AllPlayersRankingListTypeToken extends TypeToken<RankingListModel> {
}
