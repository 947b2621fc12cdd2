package com.lanveria.entity.common;

/**
 * The game's log: android.util.Log, taking any message (null included).
 */
public class Log {
	public static void i(String tag, String msg) {
		android.util.Log.i(String.valueOf(tag), String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		android.util.Log.d(String.valueOf(tag), String.valueOf(msg));
	}

	public static void v(String tag, String msg) {
		android.util.Log.v(String.valueOf(tag), String.valueOf(msg));
	}

	public static void e(String tag, String msg, Throwable tr) {
		android.util.Log.e(String.valueOf(tag), String.valueOf(msg), tr);
	}
}
