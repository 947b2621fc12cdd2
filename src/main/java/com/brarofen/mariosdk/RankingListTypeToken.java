/*
 * Gson TypeToken subclass that captures RankingListModel as the target type for deserialization.
 */
package com.brarofen.mariosdk;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.RankingListModel;

class RankingListTypeToken extends TypeToken<RankingListModel> {
  final MarioSdkCore owner;

  RankingListTypeToken(MarioSdkCore owner) {
    this.owner = owner;
  }
}
