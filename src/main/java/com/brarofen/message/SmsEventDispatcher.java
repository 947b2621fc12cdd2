/*
 * A process-wide holder that forwards SMS-related intents to at most one listener, which it holds
 * weakly, and picks an SMS backend by platform version when it is built. SmsReceivedReceiver calls
 * dispatch for sent, status and service-state broadcasts and for SMS table changes seen by its
 * content observer.
 */
package com.brarofen.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.brarofen.base.utils.SystemUtil;

import java.lang.ref.WeakReference;

public class SmsEventDispatcher implements SmsUris {

  public static interface IntentListener {

    public void onReceived(Intent intent);
  }

  private static SmsEventDispatcher instance;

  public static Object lock = new Object();

  private Context context;

  /**
   * Weak, so a listener that nothing else holds is dropped and dispatch then does nothing; callers
   * keep their own reference.
   */
  private WeakReference<IntentListener> listener;

  private SmsSupport smsBackend;

  private int pendingCount = 0;

  private SmsEventDispatcher(Context context) {
    this.context = context;
    // Below ECLAIR no backend is made and smsBackend stays null. From ICE_CREAM_SANDWICH with
    // extended support it is SmsManagerHolder; otherwise it is SmsManagerWrapper.
    if (SystemUtil.isSdkVersionAtLeast(Build.VERSION_CODES.ECLAIR)) {
      if (SystemUtil.isSdkVersionAtLeast(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
          && SystemUtil.hasExtendedSmsSupport()) {
        smsBackend = new SmsManagerHolder();
      } else {
        smsBackend = new SmsManagerWrapper();
      }
    }
  }

  public static SmsEventDispatcher getInstance(Context context) {
    if (instance == null) {
      // Keeps the application context, so the singleton holds no activity.
      instance = new SmsEventDispatcher(context.getApplicationContext());
    }
    return instance;
  }

  public void setListener(IntentListener listener) {
    // Replaces any earlier listener; passing null means dispatch delivers nothing.
    this.listener = new WeakReference<IntentListener>(listener);
  }

  protected void dispatch(Intent intent) {
    if (listener != null) {
      IntentListener current = listener.get();
      if (current != null) {
        current.onReceived(intent);
      }
    }
  }

  private static final Uri queuedUri = Uri.parse("content://sms/queued");
  private static final String[] queuedColumns = {"reply_path_present",
      "service_center"};

}
