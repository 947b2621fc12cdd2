/*
 * Shows leaderboards as two tabs, friends and all players, with a spinner that chooses the time
 * span. Both fragments start with LAST_WEEK. A spinner choice updates spanType and pushes it to
 * every fragment, and refresh pushes the current value again. finish() notifies the static
 * listener whenever it runs.
 */
package com.brarofen.mariosdk.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.brarofen.mariosdk.api.callback.OnLeaderboardFinishedListener;
import com.brarofen.mariosdk.fragment.AllPlayersListFragment;
import com.brarofen.mariosdk.fragment.BaseLeaderboardListFragment;
import com.brarofen.mariosdk.fragment.BaseListFragment;
import com.brarofen.mariosdk.fragment.FriendsListFragment;
import com.brarofen.mariosdk.model.LeaderboardTypes.LeaderboardSpanType;
import com.brarofen.mariosdk.utils.DebugLogger;
import com.brarofen.mariosdk.utils.ResourceUtil;
import com.brarofen.mariosdk.utils.SdkConfig;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardActivity extends BaseActionbarActivity implements BaseListFragment.Refreshable {
  private String[] spinnerTitles;
  private String[] tabTitles;
  private List<Fragment> fragments;
  private LeaderboardSpanType spanType = LeaderboardSpanType.LAST_WEEK;
  private static final String TAG = DebugLogger.tagFor(LeaderboardActivity.class);

  private static OnLeaderboardFinishedListener finishedListener;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without resources the base onCreate has already called finish(), once.
    if(ResourceUtil.isInitialized()) {
      initTabs();
    }
  }

  @Override
  protected String getActionbarTitle() {
    // Returns no text title, so the base class keeps the title text defined by the layout.
    return null;
  }

  @Override
  protected int getIconRes() {
    return SdkConfig.getIconResource();
  }

  private void initTabs() {
    spinnerTitles = getResources().getStringArray(ResourceUtil.getArrayId("mario_sdk_spinner_titles"));
    tabTitles = getResources().getStringArray(ResourceUtil.getArrayId("mario_sdk_tab_titles"));

    fragments = new ArrayList<Fragment>();
    fragments.add(new FriendsListFragment(this, spanType));
    fragments.add(new AllPlayersListFragment(this, spanType));
    new Builder(this)
    .setSpinnerItems(spinnerTitles)
    .setTabTitles(tabTitles)
    .setFragments(fragments)
    .build();
    setTabChecked(0, true);
  }

  private void updateFragments(LeaderboardSpanType spanType) {
    // Casts each fragment, so both types added in initTabs must be BaseLeaderboardListFragment
    // subclasses.
    for (Fragment fragment : fragments) {
      ((BaseLeaderboardListFragment) fragment).setSpanType(spanType);
    }
  }

  @Override
  protected void onSpinnerItemSelected(int position) {
    // Maps spinner positions to spans: 0 gives LAST_WEEK, 1 gives HISTORY, and any other position
    // falls back to LAST_WEEK. For example, choosing the second item sets HISTORY on both
    // fragments.
    switch (position) {
    case 0:
      spanType = LeaderboardSpanType.LAST_WEEK;
      break;
    case 1:
      spanType = LeaderboardSpanType.HISTORY;
      break;
    default:
      spanType = LeaderboardSpanType.LAST_WEEK;
    }
    updateFragments(spanType);
  }

  public static void setFinishedListener(OnLeaderboardFinishedListener onLeaderboardFinishedListener) {
    finishedListener = onLeaderboardFinishedListener;
  }

  @Override
  public void refresh() {
    // Re-applies the current span, so a refresh keeps the span last chosen in the spinner.
    updateFragments(spanType);
  }


  @Override
  public void finish() {
    if (finishedListener != null) {
      finishedListener.onLeaderboardFinished();
    } else {
      DebugLogger.error(TAG, "OnLeaderboardFinishedListener is null!" );
    }
    super.finish();
  }
}
