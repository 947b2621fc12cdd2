package com.brarofen.wandoujiapaymentplugin.utils;

import android.util.Log;

/**
 * Records the plugin's progress events (e.g. "plugin.start.download.p3") in the device log.
 */
public class LogInfo {
	private static final String TAG = "WandoujiaPlugin";

	public static void send(String event) {
		Log.i(TAG, event);
	}
}
