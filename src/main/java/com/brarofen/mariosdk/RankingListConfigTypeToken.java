/*
 * Gson TypeToken subclass that captures RankingListConfig as the target type for deserialization.
 */
package com.brarofen.mariosdk;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.config.RankingListConfig;

class RankingListConfigTypeToken extends TypeToken<RankingListConfig> {
  final MarioSdkCore owner;

  RankingListConfigTypeToken(MarioSdkCore owner) {
    this.owner = owner;
  }
}
