package com.brarofen.mariosdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.mariosdk.model.AchievementModel;
import com.brarofen.mariosdk.view.AchievementListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Achievement rows, one AchievementListItem each.
 */
public class AchievementAdapter extends BaseListAdapter {

  private Context context;
  private List<AchievementModel> achievements = new ArrayList<AchievementModel>();

  public AchievementAdapter(Context context) {
    this.context = context;
  }

  @Override
  public void setData(List dataList) {
    achievements = new ArrayList<AchievementModel>((List<AchievementModel>) dataList);
  }

  @Override
  public void addData(List dataList) {
    achievements.addAll((List<AchievementModel>) dataList);
  }

  @Override
  public int getCount() {
    return achievements.size();
  }

  @Override
  public Object getItem(int i) {
    return achievements.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    AchievementListItem item =
        view != null ? (AchievementListItem) view : AchievementListItem.newInstance(context);
    item.bindAchievement(achievements.get(i));
    return item;
  }
}
