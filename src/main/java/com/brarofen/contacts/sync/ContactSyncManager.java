package com.brarofen.contacts.sync;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.brarofen.contacts.model.ContactPair;
import com.brarofen.contacts.sdk.ContactsSdk;
import com.brarofen.contacts.util.ContactDataUtils;
import com.brarofen.mariosdk.utils.Md5Util;

import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps track of the phone's contacts: each sync compares them with those of the last sync and,
 * when they differ, broadcasts ACTION_HAS_DIFF so that data built from the contacts is rebuilt.
 */
public class ContactSyncManager {

  public static final String ACTION_HAS_DIFF = "pheonix.intent.action.HANDLE_WIFI_CHANGED_HAS_DIFF";

  private static final String PREFS_NAME = "contacts_sync";
  private static final String KEY_DIGEST = "contacts_digest";

  private static final ContactSyncManager instance = new ContactSyncManager();

  public static ContactSyncManager getInstance() {
    return instance;
  }

  /**
   * Reads the contacts (a blocking call); does nothing before ContactsSdk.getInstance(Context) or
   * when the contacts can't be read. from names who asked for the sync and goes with the broadcast.
   */
  public synchronized void sync(String from) {
    Context context = ContactsSdk.getContext();
    if (context == null) {
      return;
    }
    Map<String, ContactPair> contacts = ContactDataUtils.queryContactPairs(context.getContentResolver());
    if (contacts == null) {
      return;
    }
    StringBuilder all = new StringBuilder();
    for (Map.Entry<String, ContactPair> contact : new TreeMap<String, ContactPair>(contacts).entrySet()) {
      all.append(contact.getKey()).append(':').append(contact.getValue().getName()).append('\n');
    }
    String digest = Md5Util.md5(all.toString());
    SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    if (digest.equals(prefs.getString(KEY_DIGEST, null))) {
      return;
    }
    prefs.edit().putString(KEY_DIGEST, digest).commit();
    Intent diff = new Intent(ACTION_HAS_DIFF);
    diff.putExtra("from", from);
    context.sendBroadcast(diff);
  }
}
