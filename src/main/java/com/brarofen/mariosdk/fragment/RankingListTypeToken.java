/*
 * Subclassing TypeToken fixes its type argument, so getType returns RankingListModel; the given
 * MoreFriendsTask is stored with it.
 */
package com.brarofen.mariosdk.fragment;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.RankingListModel;

class RankingListTypeToken extends TypeToken<RankingListModel>
{
  final FriendsListFragment.MoreFriendsTask task;

  RankingListTypeToken(FriendsListFragment.MoreFriendsTask task)
  {
    this.task = task;
  }
}
