package com.brarofen.mariosdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.mariosdk.model.PlayerModel;
import com.brarofen.mariosdk.view.RankListItem;

/**
 * Ranking rows, one RankListItem per player.
 */
public class LeaderboardListAdapter extends ModelListAdapter<PlayerModel> {

  public LeaderboardListAdapter(Context context) {
    super(context);
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    RankListItem item = view != null ? (RankListItem) view : RankListItem.create(context);
    item.bind(getItem(i));
    return item;
  }
}
