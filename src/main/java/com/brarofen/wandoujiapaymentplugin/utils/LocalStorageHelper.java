package com.brarofen.wandoujiapaymentplugin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The plugin's own small key/value store, one private preferences file.
 */
public class LocalStorageHelper {
	private static final String PREFS_NAME = "wandoujia_payment_plugin";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	public static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}
}
