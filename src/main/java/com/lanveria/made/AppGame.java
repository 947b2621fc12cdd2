package com.lanveria.made;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

/**
 * The game's fixed facts (names, version, design size), resource look-up by name, and the OS
 * timers that call Lua back.
 */
public class AppGame {
	public static String productName = "lordland";
	public static String projectName = "ddz";
	public static String targetPlatform = "android";
	public static String versionName = "";
	public static int versionCode = 0;
	/** The size the game is designed for. */
	public static int OutScreenWidth = 800;
	public static int OutScreenHeight = 480;

	/** This edition signs in through the game-services SDK only: the other channels have no keys. */
	public static String SinaAppKey = "";
	public static String SinaAppSecret = "";
	public static String SinaPayId = "";
	public static String SinaRedirectUrl = "";
	public static String TencentAppId = "";
	public static String RenRenAppKey = "";
	public static String RenRenAppSecret = "";
	public static String RenRenAppId = "";

	public static Activity mActivity;

	private static final Handler sTimerHandler = new Handler(Looper.getMainLooper());
	private static final SparseArray<Runnable> sTimers = new SparseArray<Runnable>();

	static void init(Activity activity) {
		mActivity = activity;
		try {
			PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			versionName = info.versionName;
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	private static int getIdentifier(String name, String type) {
		return mActivity.getResources().getIdentifier(name, type, mActivity.getPackageName());
	}

	public static int GetString(String name) {
		return getIdentifier(name, "string");
	}

	public static int GetId(String name) {
		return getIdentifier(name, "id");
	}

	public static int GetDrawable(String name) {
		return getIdentifier(name, "drawable");
	}

	/** After ms milliseconds Lua's NativeEvent.onOSTimeout runs with OSTimeout.id set. */
	public static void SetTimeout(final int id, int ms) {
		Runnable timer = new Runnable() {
			public void run() {
				synchronized (sTimers) {
					if (sTimers.get(id) != this) {
						return;
					}
					sTimers.remove(id);
				}
				AppActivity.mActivity.runOnLuaThread(new Runnable() {
					public void run() {
						AppActivity.dict_set_int("OSTimeout", "id", id);
						AppActivity.call_lua("NativeEvent.onOSTimeout");
					}
				});
			}
		};
		synchronized (sTimers) {
			ClearTimeout(id);
			sTimers.put(id, timer);
		}
		sTimerHandler.postDelayed(timer, ms);
	}

	public static void ClearTimeout(int id) {
		synchronized (sTimers) {
			Runnable timer = sTimers.get(id);
			if (timer != null) {
				sTimers.remove(id);
				sTimerHandler.removeCallbacks(timer);
			}
		}
	}

	public static void terminateProcess() {
		AppActivity.terminateProcess();
	}
}
