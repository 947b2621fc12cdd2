package com.brarofen.base.config;

import android.content.Context;

/**
 * The application context, kept for code that has none at hand.
 */
public class ContextConfig {
  private static Context appContext;

  public static void setAppContext(Context context) {
    appContext = context;
  }

  public static Context getAppContext() {
    return appContext;
  }
}
