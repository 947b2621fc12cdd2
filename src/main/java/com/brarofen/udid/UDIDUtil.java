package com.brarofen.udid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * This install's device id: made once, then kept in preferences.
 */
public class UDIDUtil {
  private static String udid;

  public static synchronized String getUDID(Context context) {
    if (udid == null) {
      SharedPreferences prefs = context.getApplicationContext()
          .getSharedPreferences("com.brarofen.udid", Context.MODE_PRIVATE);
      udid = prefs.getString("udid", null);
      if (udid == null) {
        udid = UUID.randomUUID().toString().replace("-", "");
        prefs.edit().putString("udid", udid).commit();
      }
    }
    return udid;
  }
}
