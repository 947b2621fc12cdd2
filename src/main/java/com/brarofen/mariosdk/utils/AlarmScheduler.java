package com.brarofen.mariosdk.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Starts a service with an action through AlarmManager.
 */
public class AlarmScheduler {

  private static Intent intent(Context context, Class<?> service, String action) {
    return new Intent(context, service).setAction(action);
  }

  public static boolean isServiceScheduled(Context context, Class<?> service, String action) {
    return PendingIntent.getService(context, 0, intent(context, service, action),
        PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null;
  }

  /** Starts the service after delayMillis, and every delayMillis after that when repeating. */
  public static void scheduleAlarm(Context context, long delayMillis, Class<?> service, String action,
      boolean repeating) {
    AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    PendingIntent pending = PendingIntent.getService(context, 0, intent(context, service, action),
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    long at = SystemClock.elapsedRealtime() + delayMillis;
    if (repeating) {
      alarms.setRepeating(AlarmManager.ELAPSED_REALTIME, at, delayMillis, pending);
    } else {
      alarms.set(AlarmManager.ELAPSED_REALTIME, at, pending);
    }
  }
}
