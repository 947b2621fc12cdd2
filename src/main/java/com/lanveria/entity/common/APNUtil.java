package com.lanveria.entity.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanveria.made.AppActivity;

import java.util.Locale;

/**
 * The kind of connection in use: "wifi", the mobile access point's name (e.g. "cmwap", "3gnet"),
 * "mobile" when it has none, or "none" offline.
 */
public class APNUtil {
	public static String getNetworkType() {
		ConnectivityManager cm = (ConnectivityManager) AppActivity.mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "none";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "wifi";
		}
		String apn = info.getExtraInfo();
		return apn == null || apn.isEmpty() ? "mobile" : apn.toLowerCase(Locale.US);
	}
}
