package com.brarofen.mariosdk.fragment;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.config.RankingListConfig;

/**
 * Captures RankingListConfig as a TypeToken type argument; the task field is only stored here.
 */
class RankingListConfigTypeToken2 extends TypeToken<RankingListConfig>
{
  final FriendsListFragment.MoreFriendsTask task;

  RankingListConfigTypeToken2(FriendsListFragment.MoreFriendsTask paramMoreFriendsTask)
  {
    this.task = paramMoreFriendsTask;
  }
}
