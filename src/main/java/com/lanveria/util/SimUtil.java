package com.lanveria.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.lanveria.made.AppActivity;

/**
 * The device's SIM and network identity. Values the device withholds are "".
 */
public class SimUtil {
	public static final int SIM_NONE = 0;
	public static final int SIM_CHINA_MOBILE = 1;
	public static final int SIM_CHINA_UNICOM = 2;
	public static final int SIM_CHINA_TELECOM = 3;

	private static TelephonyManager tm() {
		return (TelephonyManager) AppActivity.mActivity.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getLocalMacAddress() {
		try {
			WifiManager wifi = (WifiManager) AppActivity.mActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			return mac == null ? "" : mac;
		} catch (RuntimeException e) {
			return "";
		}
	}

	/** The SIM's operator code, MCC+MNC (e.g. "46000"). */
	public static String getSimOperator() {
		String op = tm().getSimOperator();
		return op == null ? "" : op;
	}

	public static String getPhoneNumbers() {
		try {
			String num = tm().getLine1Number();
			return num == null ? "" : num;
		} catch (SecurityException e) {
			return "";
		}
	}

	/** Which operator's SIM is in: SIM_CHINA_MOBILE, _UNICOM, _TELECOM, or SIM_NONE. */
	public static int getSimType() {
		String op = getSimOperator();
		if (op.equals("46000") || op.equals("46002") || op.equals("46007")) {
			return SIM_CHINA_MOBILE;
		}
		if (op.equals("46001") || op.equals("46006")) {
			return SIM_CHINA_UNICOM;
		}
		if (op.equals("46003") || op.equals("46005") || op.equals("46011")) {
			return SIM_CHINA_TELECOM;
		}
		return SIM_NONE;
	}
}
