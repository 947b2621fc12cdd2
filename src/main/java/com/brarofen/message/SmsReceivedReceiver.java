/*
 * Turns SMS broadcasts into dispatcher events. An incoming-SMS broadcast registers a content
 * observer on the SMS table, and each change it sees is sent on as a
 * "phoenix.intent.action.SMS_ONCHANGE" intent. Sent, status and service-state broadcasts go
 * straight to SmsEventDispatcher, with the sent one carrying its result code.
 */
package com.brarofen.message;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class SmsReceivedReceiver extends BroadcastReceiver implements SmsUris {
  /**
   * The Handler is created when the receiver is built, so onChange runs on that thread's looper.
   */
  private SmsChangeObserver smsObserver = new SmsChangeObserver(new Handler());
  /**
   * Set by onReceive and read by the observer; it holds the context of the latest broadcast.
   */
  private Context context;

  private class SmsChangeObserver extends ContentObserver {

    public SmsChangeObserver(Handler handler) {
      super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
      super.onChange(selfChange);
      Intent intent = new Intent();
      intent.setAction("phoenix.intent.action.SMS_ONCHANGE");
      // The stored context is used only to reach the singleton dispatcher.
      SmsEventDispatcher.getInstance(context).dispatch(intent);
    }

  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // A null intent or action returns before the context is stored.
    if (intent == null)
      return;
    String action = intent.getAction();
    if (action == null) {
      return;
    }

    this.context = context;

    if ("android.provider.Telephony.SMS_RECEIVED".equals(action)) {
      ContentResolver content = context.getContentResolver();
      Uri smsURI = Uri.parse("content://sms/");
      // Registered once per receiver, however many messages arrive.
      content.unregisterContentObserver(smsObserver);
      content.registerContentObserver(smsURI, true, smsObserver);
    } else if ("phoenix.intent.action.SMS_SENT".equals(action)) {
      // The result code set for this broadcast is added as "result" before it is forwarded.
      intent.putExtra("result", getResultCode());
      SmsEventDispatcher.getInstance(context).dispatch(intent);
    } else if ("android.intent.action.SERVICE_STATE".equals(action)) {
      SmsEventDispatcher.getInstance(context).dispatch(intent);
    } else if ("phoenix.intent.action.SMS_STATUS_RECEIVED".equals(action)) {
      SmsEventDispatcher.getInstance(context).dispatch(intent);
    }
  }
}
