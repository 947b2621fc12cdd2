package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics SDK (a network service, not served here). The SDK keeps what the app
 * reports in a local log and sends it later; this one keeps the log ({@link #log()}) and sends
 * nothing. Sessions run from onResume to onPause, timed events from onEventBegin to onEventEnd.
 */
public class MobclickAgent {
	private static final List<String> sLog = new ArrayList<String>();
	private static final Map<String, Long> sBegun = new HashMap<String, Long>();
	private static long sSessionStart = -1;
	private static boolean sDebug;

	private static void log(String entry) {
		synchronized (sLog) {
			sLog.add(entry);
		}
		if (sDebug) {
			android.util.Log.d("MobclickAgent", entry);
		}
	}

	public static void setDebugMode(boolean debug) {
		sDebug = debug;
	}

	/** The online parameters would be fetched from the service; there is none here. */
	public static void updateOnlineConfig(Context context) {
	}

	public static synchronized void onResume(Context context) {
		sSessionStart = SystemClock.elapsedRealtime();
		log("session start");
	}

	public static synchronized void onPause(Context context) {
		if (sSessionStart >= 0) {
			log("session end " + (SystemClock.elapsedRealtime() - sSessionStart) + " ms");
			sSessionStart = -1;
		}
	}

	public static void onEvent(Context context, String eventId) {
		log("event " + eventId);
	}

	public static synchronized void onEventBegin(Context context, String eventId) {
		sBegun.put(eventId, SystemClock.elapsedRealtime());
	}

	public static synchronized void onEventEnd(Context context, String eventId) {
		Long begin = sBegun.remove(eventId);
		if (begin != null) {
			log("event " + eventId + " " + (SystemClock.elapsedRealtime() - begin) + " ms");
		}
	}

	public static void reportError(Context context, String error) {
		log("error " + error);
	}

	/** What the app reported so far, oldest first. */
	public static List<String> log() {
		synchronized (sLog) {
			return new ArrayList<String>(sLog);
		}
	}
}
