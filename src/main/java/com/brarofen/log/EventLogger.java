package com.brarofen.log;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Records the library's events (category, action, label and parameters) in the device log.
 */
public class EventLogger {

  private static EventLogger instance;

  public static synchronized EventLogger getInstance() {
    if (instance == null) {
      instance = new EventLogger();
    }
    return instance;
  }

  public void logEvent(String category, String action, String label, Map<String, String> params) {
    Log.i("EventLogger", category + "." + action + "." + label
        + (params == null ? "" : " " + new TreeMap<String, String>(params)));
  }
}
