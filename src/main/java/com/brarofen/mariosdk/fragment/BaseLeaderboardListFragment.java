/*
 * Adds a time span to the list fragment: changing it empties the adapter, and a reload just
 * reapplies the current span.
 */
package com.brarofen.mariosdk.fragment;

import android.content.Context;

import com.brarofen.mariosdk.model.LeaderboardTypes;

import java.util.Collections;

/**
 * 排行榜基础Fragment
 */
public abstract class BaseLeaderboardListFragment extends BaseListFragment {

  protected LeaderboardTypes.LeaderboardSpanType spanType;

  protected BaseLeaderboardListFragment(Context context,
      LeaderboardTypes.LeaderboardSpanType spanType) {
    super(context);
    this.spanType = spanType;
  }

  @Override
  protected void reloadData() {
    setSpanType(spanType);
  }

  /**
   * 设置时间跨度并清空列表
   *
   * @param spanType 时间跨度
   */
  public void setSpanType(LeaderboardTypes.LeaderboardSpanType spanType) {
    // Both subclasses call this first and then refetch; the adapter must already exist, so call it
    // only after onCreateView.
    this.spanType = spanType;
    adapter.setData(Collections.emptyList());
    adapter.notifyDataSetChanged();
  }

}
