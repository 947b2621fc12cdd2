/*
 * Shows the invite list and, on entry, queues two background tasks on TaskManager's WIFI trigger,
 * then asks TaskManager to run the next one. Each time finish() runs, it passes the static
 * listener an InviteeCountResult built from this activity, then closes the screen.
 */
package com.brarofen.mariosdk.activity;

import android.os.Bundle;

import com.brarofen.mariosdk.api.callback.OnInviteFinishedListener;
import com.brarofen.mariosdk.fragment.InviteListFragment;
import com.brarofen.mariosdk.manager.TaskManager;
import com.brarofen.mariosdk.task.GenMd5Task;
import com.brarofen.mariosdk.task.UploadContactsTask;
import com.brarofen.mariosdk.utils.DebugLogger;
import com.brarofen.mariosdk.utils.LogHelper;
import com.brarofen.mariosdk.utils.ResourceUtil;
import com.brarofen.mariosdk.utils.SdkConfig;

public class InviteActivity extends BaseActionbarActivity {

  /**
   * Starts at zero and is not changed in this class.
   */
  int inviteeCount = 0;
  private InviteListFragment listFragment;
  private static final String TAG = DebugLogger.tagFor(InviteActivity.class);
  private static OnInviteFinishedListener finishedListener = null;
  /**
   * Created with this activity and handed to the list fragment as its callback.
   */
  private InviteListFragment.InviteCallback inviteCallback = new InviteAcceptListener(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Guards against running initContent after the base class already bailed out without a layout
    // (and called finish(), once).
    if (ResourceUtil.isInitialized()) {
      initContent();
    }
  }

  private void initContent() {
    listFragment = new InviteListFragment(this, inviteCallback);

    // GenMd5Task is queued before the fragment is shown and UploadContactsTask after it. runNext
    // then starts the next queued WIFI task.
    TaskManager.getInstance().addTask(TaskManager.TaskTriggerType.WIFI, new GenMd5Task());
    replaceFragment(listFragment);

    TaskManager.getInstance().addTask(TaskManager.TaskTriggerType.WIFI, new UploadContactsTask());
    TaskManager.getInstance().runNext(TaskManager.TaskTriggerType.WIFI);
    
    LogHelper.logEnterInvite();
  }

  @Override
  protected String getActionbarTitle() {
    return getString(ResourceUtil.getStringId("mario_sdk_invite_title"));
  }

  @Override
  protected int getIconRes() {
    return SdkConfig.getIconResource();
  }

  public static void setFinishedListener(OnInviteFinishedListener listener) {
    InviteActivity.finishedListener = listener;
  }

  @Override
  public void finish() {
    if (finishedListener != null) {
      InviteeCountResult result = new InviteeCountResult(this);
      finishedListener.onInviteFinished(result);
    } else {
      DebugLogger.error(TAG, "OnInviteFinishedListener is null!");
    }
    super.finish();
  }
}
