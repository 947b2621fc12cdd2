/*
 * When a broadcast carrying the single action it recognizes arrives, clears the invite storage on
 * a new thread. It does this only once the SDK has an app context.
 */
package com.brarofen.mariosdk.contacts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brarofen.mariosdk.api.WandouGames;

public class ContactsChangeReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    if (WandouGames.getAppContext() != null
        && "pheonix.intent.action.HANDLE_WIFI_CHANGED_HAS_DIFF".equals(intent.getAction())) {
      // A new plain thread is started for each matching broadcast.
      new Thread(new ContactsChangeTask(this)).start();
    }
  }

}
