/*
 * Gson TypeToken that captures RankingListModel for deserializing JSON into it.
 */
package com.brarofen.mariosdk.fragment;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.RankingListModel;

class PlayerRankingListTypeToken extends TypeToken<RankingListModel> {
}
