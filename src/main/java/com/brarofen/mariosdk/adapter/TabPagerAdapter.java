/*
 * Supplies a view pager with one page per fragment in the list given at construction, titled from
 * a parallel string array.
 */
package com.brarofen.mariosdk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

  private List<Fragment> fragments;
  private String[] titles;

  public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
    super(fm);
    this.fragments = fragments;
    this.titles = titles;
  }

  @Override
  public Fragment getItem(int i) {
    // A null or empty list yields no fragment, matching the zero that getCount reports.
    if (fragments == null || fragments.size() == 0) {
      return null;
    }
    return fragments.get(i);
  }

  @Override
  public CharSequence getPageTitle(int i) {
    // Titles may be fewer than pages. With 3 fragments and 2 titles, position 2 gets "". The array
    // itself must not be null.
    if (titles.length > i)
      return titles[i];
    else
      return "";
  }

  @Override
  public int getCount() {
    return fragments == null ? 0 : fragments.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    return super.instantiateItem(container, position);
  }

}
