/*
 * Shows achievements in two tabs, revealed and unlocked, each backed by an AchievementFragment
 * inside the tabbed layout that BaseActionbarActivity provides. onCreate builds the tabs only when
 * SDK resources are initialized, then checks the first tab. refresh reloads both fragments. Each
 * finish() call notifies the static listener set through setFinishedListener before the screen
 * closes.
 */
package com.brarofen.mariosdk.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.brarofen.mariosdk.api.callback.OnAchievementFinishedListener;
import com.brarofen.mariosdk.api.model.AchievementStatus;
import com.brarofen.mariosdk.fragment.AchievementFragment;
import com.brarofen.mariosdk.fragment.BaseListFragment;
import com.brarofen.mariosdk.utils.DebugLogger;
import com.brarofen.mariosdk.utils.ResourceUtil;
import com.brarofen.mariosdk.utils.SdkConfig;

import java.util.ArrayList;
import java.util.List;

public class AchievementActivity extends BaseActionbarActivity implements BaseListFragment.Refreshable {
  private static final String TAG = DebugLogger.tagFor(AchievementActivity.class);
  private String[] tabNames;
  private List<Fragment> fragments;
  /**
   * Static, so it is shared by all instances and stays set after this screen closes until it is
   * replaced.
   */
  private static OnAchievementFinishedListener finishedListener;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without resources the base onCreate has already called finish(), once, but it returns
    // normally. This check stops initTabs from running against views that were never inflated.
    if(ResourceUtil.isInitialized()) {
      initTabs();
    }
  }

  private void initTabs() {
    tabNames = getResources().getStringArray(ResourceUtil.getArrayId("mario_sdk_tab_achievements"));

    fragments = new ArrayList<Fragment>();
    fragments.add(new AchievementFragment(this, AchievementStatus.REVEALED));
    fragments.add(new AchievementFragment(this, AchievementStatus.UNLOCKED));
    new Builder(this)
    .setTabTitles(tabNames)
    .setFragments(fragments)
    .build();
    // Checks the first tab's radio button; setTabChecked ignores an index beyond the added tabs.
    setTabChecked(0, true);
  }

  @Override
  protected String getActionbarTitle() {
    return getString(ResourceUtil.getStringId("mario_sdk_achievement_title"));
  }

  @Override
  protected int getIconRes() {
    return SdkConfig.getIconResource();
  }

  @Override
  public void refresh() {
    // The cast holds because initTabs adds only AchievementFragments. refresh depends on initTabs
    // having run, since fragments is null otherwise.
    for (Fragment fragment : fragments) {
      ((AchievementFragment) fragment).reloadData();
    }
  }

  public static void setFinishedListener(OnAchievementFinishedListener onAchievementFinishedListener) {
    finishedListener = onAchievementFinishedListener;
  }

  @Override
  public void finish() {
    if (finishedListener != null) {
      finishedListener.onAchievementFinished();
    } else {
      DebugLogger.error(TAG, "onAchievementFinishedListener is null!");
    }
    super.finish();
  }

}
