package com.brarofen.contacts.sync;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.brarofen.contacts.model.ContactPair;
import com.brarofen.contacts.sdk.ContactsSdk;
import com.brarofen.contacts.util.ContactDataUtils;
import com.brarofen.mariosdk.UserPrefs;
import com.brarofen.mariosdk.account.UserHelper;
import com.brarofen.mariosdk.model.BaseErrorModel;
import com.brarofen.mariosdk.model.ContactModel;
import com.brarofen.mariosdk.net.SDKServerHelper;
import com.brarofen.mariosdk.utils.Md5Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps the SDK server's copy of the phone's contacts: each sync, once the player has allowed the
 * use of contacts, compares them with those last sent for this player and, when they differ,
 * sends them (name and number of each) and broadcasts ACTION_HAS_DIFF so that data built from the
 * contacts is rebuilt. A send that fails is tried again on the next sync.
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
   * Reads the contacts and sends them (blocking calls); does nothing before
   * ContactsSdk.getInstance(Context), without the player's leave, or when the contacts can't be
   * read. from names who asked for the sync and goes with the broadcast.
   */
  public synchronized void sync(String from) {
    Context context = ContactsSdk.getContext();
    if (context == null || !UserPrefs.canUploadContacts()) {
      return;
    }
    Map<String, ContactPair> contacts = ContactDataUtils.queryContactPairs(context.getContentResolver());
    if (contacts == null) {
      return;
    }
    StringBuilder all = new StringBuilder();
    List<ContactModel> upload = new ArrayList<ContactModel>();
    for (Map.Entry<String, ContactPair> contact : new TreeMap<String, ContactPair>(contacts).entrySet()) {
      all.append(contact.getKey()).append(':').append(contact.getValue().getName()).append('\n');
      upload.add(new ContactModel(contact.getValue().getName(),
          Collections.singleton(contact.getValue().getPhoneNum()), null));
    }
    String digest = Md5Util.md5(all.toString());
    String key = KEY_DIGEST + UserHelper.getUid();
    SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    if (digest.equals(prefs.getString(key, null))) {
      return;
    }
    BaseErrorModel sent = SDKServerHelper.uploadContacts(upload);
    if (sent == null || sent.getError() != 0) {
      return;
    }
    prefs.edit().putString(key, digest).commit();
    Intent diff = new Intent(ACTION_HAS_DIFF);
    diff.putExtra("from", from);
    context.sendBroadcast(diff);
  }
}
