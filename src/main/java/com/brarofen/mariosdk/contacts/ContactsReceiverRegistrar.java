/*
 * Registers a new change receiver on the application context for the same action the receiver
 * checks. Without a usable context it does nothing.
 */
package com.brarofen.mariosdk.contacts;

import android.content.Context;
import android.content.IntentFilter;

public class ContactsReceiverRegistrar {

  public static void register(Context context) {
    if (context == null || context.getApplicationContext() == null) {
      return;
    }
    IntentFilter filter = new IntentFilter("pheonix.intent.action.HANDLE_WIFI_CHANGED_HAS_DIFF");
    // Each call registers another receiver, so repeated calls make a broadcast reach each of them.
    context.getApplicationContext().registerReceiver(new ContactsChangeReceiver(), filter);
  }

}
