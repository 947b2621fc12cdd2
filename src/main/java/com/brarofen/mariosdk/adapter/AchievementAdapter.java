package com.brarofen.mariosdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.mariosdk.model.AchievementModel;
import com.brarofen.mariosdk.view.AchievementListItem;

/**
 * Achievement rows, one AchievementListItem each.
 */
public class AchievementAdapter extends ModelListAdapter<AchievementModel> {

  public AchievementAdapter(Context context) {
    super(context);
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    AchievementListItem item =
        view != null ? (AchievementListItem) view : AchievementListItem.newInstance(context);
    item.bindAchievement(getItem(i));
    return item;
  }
}
