/*
 * Reads and writes push settings in the default shared preferences, caching the preferences object
 * in a static field after first use. Writes go through commit, which uses apply on newer platforms
 * and otherwise runs the commit on a single background thread. In both cases the caller does not
 * wait for the disk write.
 */
package com.brarofen.mariosdk.push;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PushPreferences {

  private static SharedPreferences prefs;
  private static final ExecutorService executor;
  static {
    executor = Executors.newSingleThreadExecutor();
  }

  private static SharedPreferences getPrefs(Context ctx) {
    if (prefs == null) {
      // The first context passed decides which preferences are cached; contexts passed later are
      // ignored.
      prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
    }
    return prefs;
  }

  public static void setKeepConnection(Context ctx, boolean value) {
    SharedPreferences.Editor editor = getPrefs(ctx).edit();
    editor.putBoolean("keep_push_connection", value);
    commit(editor);
  }

  public static boolean isKeepConnection(Context ctx) {
    return getPrefs(ctx).getBoolean("keep_push_connection", false);
  }

  public static boolean isWifiOnly(Context ctx) {
    return getPrefs(ctx).getBoolean("push_wifi_only", false);
  }

  public static long getAlarmInterval(Context ctx) {
    // When nothing is stored, the default is 30 * 60 * 1000 = 1,800,000 ms, which is half an hour.
    return getPrefs(ctx).getLong("push_alarm_interval", 30 * 60 * 1000L);
  }

  @TargetApi(Build.VERSION_CODES.GINGERBREAD)
  public static void commit(SharedPreferences.Editor editor) {
    // Only API levels above 9 use apply. Level 9 and below hand the editor to the one-thread
    // executor, so queued commits run in the order they were submitted.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) { // 9
      editor.apply();
    } else {
      executor.execute(new EditorCommitTask(editor));
    }
  }
}
