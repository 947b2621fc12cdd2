/*
 * Shows the profile-editing screen and reports what changed to listeners registered before it
 * opened. onCreate hosts an AccountModifyProfileFragment wired to a ProfileModifyListener, which
 * sets avatarChanged and nameChanged as edits happen. When the activity finishes, every registered
 * listener receives one shared result object that reads those flags, and the static list is then
 * cleared. If resources are not initialized, the activity finishes at once; this still notifies
 * listeners, with both flags false.
 */
package com.brarofen.mariosdk.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.brarofen.account.fragment.AccountModifyProfileFragment;
import com.brarofen.mariosdk.api.callback.OnUserInfoSettingFinishedListener;
import com.brarofen.mariosdk.api.model.result.UserInfoSettingResult;
import com.brarofen.mariosdk.manager.AccountManager;
import com.brarofen.mariosdk.utils.DebugLogger;
import com.brarofen.mariosdk.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class UserInfoSettingActivity extends FragmentActivity {

  private static final String TAG = DebugLogger.getTag(UserInfoSettingActivity.class);
  /**
   * Static, so listeners outlive any one activity. Every one is told on the next finish, and then
   * the list is emptied, so each listener hears of one visit.
   */
  private static List<OnUserInfoSettingFinishedListener> listeners =
      new ArrayList<OnUserInfoSettingFinishedListener>();
  /**
   * Set by ProfileModifyListener and read live by UserInfoSettingResultImpl. Both start false, so
   * a visit with no edits reports that nothing changed.
   */
  boolean avatarChanged = false;
  boolean nameChanged = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (!ResourceUtil.isInitialized()) {
      finish();
    } else {
      setContentView(ResourceUtil.getLayoutId("mario_sdk_modify_activity"));
      bindProfileFragment();
    }
  }

  private void bindProfileFragment() {
    replaceFragment(AccountModifyProfileFragment.newInstance(AccountManager.getInstance().getAccountHelper(),
        profileListener));
  }

  protected void replaceFragment(Fragment f) {

    // The fragment replaces whatever is in the container view, so a repeat call swaps fragments
    // rather than stacking them.
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fm.beginTransaction();
    fragmentTransaction.replace(ResourceUtil.getIdId("mario_sdk_modify_fragment_layout"), f);
    fragmentTransaction.commit();
  }

  public static void addFinishedListener(OnUserInfoSettingFinishedListener listener) {
    listeners.add(listener);
  }

  /**
   * A field initializer runs during construction, before onCreate, so this listener already exists
   * when bindProfileFragment passes it to the fragment.
   */
  private AccountModifyProfileFragment.OnProfileModifiedListener profileListener =
      new ProfileModifyListener(this);

  @Override
  public void finish() {
    // Notifying here, before super.finish, covers every path that closes the activity through
    // finish(), including the early exit in onCreate.
    notifyFinishedListeners();
    super.finish();
  }

  private void notifyFinishedListeners() {
    if (listeners != null && listeners.size() > 0) {
      UserInfoSettingResult result = new UserInfoSettingResultImpl(this);
      for (OnUserInfoSettingFinishedListener listener : listeners) {
        listener.onUserInfoSettingFinishedListener(result);
      }
      // Clearing after the loop means a listener added now must be added again before the next
      // visit to be told.
      listeners.clear();
    } else {
      DebugLogger.warn(TAG, "OnUserInfoSettingFinishedListener is null!");
    }
  }
}
