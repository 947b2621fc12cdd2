package com.brarofen.mariosdk.utils;

import android.util.Log;

/**
 * The SDK's log lines; written only while enabled (WandouGames.setLogEnabled).
 */
public class DebugLogger {
  private static volatile boolean enabled = false;

  public static String getTag(Class<?> c) {
    return "MarioSdk." + c.getSimpleName();
  }

  public static String tagFor(Class<?> c) {
    return getTag(c);
  }

  public static void setEnabled(boolean enabled) {
    DebugLogger.enabled = enabled;
  }

  public static void log(String tag, String msg) {
    if (enabled) {
      Log.d(tag, String.valueOf(msg));
    }
  }

  public static void warn(String tag, String msg) {
    if (enabled) {
      Log.w(tag, String.valueOf(msg));
    }
  }

  public static void error(String tag, String msg) {
    if (enabled) {
      Log.e(tag, String.valueOf(msg));
    }
  }
}
