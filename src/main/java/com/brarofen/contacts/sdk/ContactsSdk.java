package com.brarofen.contacts.sdk;

import android.content.Context;

/**
 * Entry of the contacts library: getInstance(Context) must run first; it keeps the application
 * context that the library's parts (ContactSyncManager) work with.
 */
public class ContactsSdk {

  private static ContactsSdk instance;

  private final Context context;

  private ContactsSdk(Context context) {
    this.context = context.getApplicationContext();
  }

  public static synchronized ContactsSdk getInstance(Context context) {
    if (instance == null) {
      instance = new ContactsSdk(context);
    }
    return instance;
  }

  /**
   * The application context, or null while getInstance(Context) has not run.
   */
  public static synchronized Context getContext() {
    return instance == null ? null : instance.context;
  }
}
