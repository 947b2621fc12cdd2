/*
 * Worker-thread handler for each intent: calls the contacts SDK's getInstance with the application
 * context and discards the result, then starts a contact sync tagged with the intent's "from"
 * extra.
 */
package com.brarofen.contacts.service;

import android.app.IntentService;
import android.content.Intent;

import com.brarofen.contacts.sdk.ContactsSdk;
import com.brarofen.contacts.sync.ContactSyncManager;

public class HandleWifiChangedService extends IntentService {

  public HandleWifiChangedService() {
    super("HandleWifiChangedService");
  }
  
  @Override
  protected void onHandleIntent(Intent intent) {
    ContactsSdk.getInstance(getApplicationContext());
    ContactSyncManager.getInstance().sync(getFromExtra(intent));
  }

  private String getFromExtra(Intent intent) {
    // A null intent gives a null source instead of failing.
    return intent == null ? null : intent.getStringExtra("from");
  }

}
