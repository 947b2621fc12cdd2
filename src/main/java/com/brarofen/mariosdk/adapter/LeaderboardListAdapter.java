package com.brarofen.mariosdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.mariosdk.model.PlayerModel;
import com.brarofen.mariosdk.view.RankListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Ranking rows, one RankListItem per player. Keeps its own copy of the players, so addData works
 * after any setData.
 */
public class LeaderboardListAdapter extends BaseListAdapter {

  private Context context;
  private List<PlayerModel> players = new ArrayList<PlayerModel>();

  public LeaderboardListAdapter(Context context) {
    this.context = context;
  }

  @Override
  public void setData(List dataList) {
    players = new ArrayList<PlayerModel>((List<PlayerModel>) dataList);
  }

  @Override
  public void addData(List dataList) {
    players.addAll((List<PlayerModel>) dataList);
  }

  @Override
  public int getCount() {
    return players.size();
  }

  @Override
  public Object getItem(int i) {
    return players.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    RankListItem item = view != null ? (RankListItem) view : RankListItem.create(context);
    item.bind(players.get(i));
    return item;
  }
}
