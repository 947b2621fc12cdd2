/*
 * Subclassing TypeToken fixes its type argument, so getType returns RankingListConfig for Gson
 * serialization of a config.
 */
package com.brarofen.mariosdk.data.loader;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.config.RankingListConfig;

class RankingListConfigTypeToken extends TypeToken<RankingListConfig>
{
  final RankingListLoader loader;

  RankingListConfigTypeToken(RankingListLoader loader)
  {
    this.loader = loader;
  }
}
