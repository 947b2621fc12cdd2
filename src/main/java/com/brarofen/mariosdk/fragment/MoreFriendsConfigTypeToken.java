/*
 * Subclassing TypeToken fixes its type argument, so getType returns RankingListConfig; the given
 * MoreFriendsTask is stored with it.
 */
package com.brarofen.mariosdk.fragment;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.config.RankingListConfig;

class MoreFriendsConfigTypeToken extends TypeToken<RankingListConfig>
{
  final FriendsListFragment.MoreFriendsTask task;

  MoreFriendsConfigTypeToken(FriendsListFragment.MoreFriendsTask task)
  {
    this.task = task;
  }
}
