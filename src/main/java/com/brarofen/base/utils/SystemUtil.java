package com.brarofen.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * Facts about this app and device.
 */
public class SystemUtil {

  private static PackageInfo packageInfo(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    } catch (Exception e) {
      return null;
    }
  }

  public static String getVersionName(Context context) {
    PackageInfo info = packageInfo(context);
    return info == null ? "" : info.versionName;
  }

  public static int getVersionCode(Context context) {
    PackageInfo info = packageInfo(context);
    return info == null ? 0 : info.versionCode;
  }

  public static String getMacAddress(Context context) {
    try {
      WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
      WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
      return info == null ? "" : info.getMacAddress();
    } catch (Exception e) {
      return "";
    }
  }

  public static String getImei(Context context) {
    try {
      TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      String id = tm == null ? null : tm.getDeviceId();
      return id == null ? "" : id;
    } catch (Exception e) {
      return "";
    }
  }
}
