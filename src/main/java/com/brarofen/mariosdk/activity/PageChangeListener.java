/*
 * Keeps the tab row in step with swiping. When the pager settles on a page, the tab at the same
 * position is marked checked; scroll progress and state changes are ignored.
 */
package com.brarofen.mariosdk.activity;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
  final BaseActionbarActivity activity;

  PageChangeListener(BaseActionbarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {

    activity.setTabChecked(position, true);
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }
}
