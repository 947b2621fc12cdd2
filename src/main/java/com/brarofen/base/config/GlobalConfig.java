package com.brarofen.base.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Build-wide switches: debug is on when the app is built debuggable.
 */
public class GlobalConfig {

  public static boolean isDebug() {
    Context context = ContextConfig.getAppContext();
    return context != null
        && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
  }
}
