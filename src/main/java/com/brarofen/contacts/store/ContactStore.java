package com.brarofen.contacts.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A small persistent key/value store (SharedPreferences "contact_store"). Values are kept as
 * strings; get returns what put stored, as a String.
 */
public class ContactStore {
  private static final String NAME = "contact_store";

  private static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
  }

  public static boolean contains(Context context, String key) {
    return prefs(context).contains(key);
  }

  public static Object get(Context context, String key) {
    return prefs(context).getString(key, null);
  }

  public static void put(Context context, String key, Object value) {
    prefs(context).edit().putString(key, value == null ? null : String.valueOf(value)).commit();
  }
}
