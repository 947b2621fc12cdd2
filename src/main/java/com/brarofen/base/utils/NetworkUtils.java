package com.brarofen.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The active network as the push login reports it.
 */
public class NetworkUtils {

  /** True on a carrier (mobile) network; Wi-Fi and no network are not taken as secure. */
  public static boolean isSecure(Context context) {
    return NetworkUtil.isMobileNetwork(context);
  }

  /** "wifi", "mobile", or "none" when not connected. */
  public static String getNetworkType(Context context) {
    NetworkInfo info = NetworkUtil.active(context);
    if (info == null || !info.isConnected()) {
      return "none";
    }
    return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
  }
}
