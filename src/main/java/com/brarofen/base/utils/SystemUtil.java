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

  public static boolean isSdkVersionAtLeast(int version) {
    return android.os.Build.VERSION.SDK_INT >= version;
  }

  /** Whether SmsManager can address each SIM of a multi-SIM phone (API 22 and later). */
  public static boolean hasExtendedSmsSupport() {
    return isSdkVersionAtLeast(android.os.Build.VERSION_CODES.LOLLIPOP_MR1);
  }

  /** Whether the system keeps SMS in the one provider of the default SMS app (API 19 and later). */
  public static boolean useDefaultSmsProvider() {
    return isSdkVersionAtLeast(android.os.Build.VERSION_CODES.KITKAT);
  }

  /** A system service's binder from the hidden ServiceManager, or null when it has none. */
  public static android.os.IBinder getService(String name) {
    try {
      return (android.os.IBinder) Class.forName("android.os.ServiceManager")
          .getMethod("getService", String.class).invoke(null, name);
    } catch (Exception e) {
      return null;
    }
  }
}
