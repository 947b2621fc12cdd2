/*
 * Maps a clicked tab to its child index in tabGroup, tells the activity, and moves the pager to
 * that page, so tab order must match page order.
 */
package com.brarofen.mariosdk.activity;

import android.view.View;

class TabClickListener implements View.OnClickListener {
  final BaseActionbarActivity activity;

  TabClickListener(BaseActionbarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    final int index = activity.tabGroup.indexOfChild(v);
    activity.onTabSelected(index);
    activity.viewPager.setCurrentItem(index);
  }
}
