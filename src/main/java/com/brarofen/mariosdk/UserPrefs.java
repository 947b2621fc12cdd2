package com.brarofen.mariosdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarofen.mariosdk.api.WandouGames;

import java.util.Calendar;

/**
 * The SDK's per-install settings: cache update times, cloud save versions, contact upload
 * permission and the weekly notification card.
 */
public class UserPrefs {
  private static final String RANK_LIST_TIME = "LastUpdateRankListTime_";
  private static final String CONTACTS_MAP_TIME = "LastGenContactsMapTime_";
  private static final String CONTACTS_MD5_TIME = "LastCheckContactsMd5Time";
  private static final String CLOUD_VERSION = "CloudSaveVersion_";
  private static final String CLOUD_CONFLICT_VERSION = "CloudSaveConflictVersion_";
  private static final String CAN_UPLOAD_CONTACTS = "CanUploadContacts";
  private static final String NOTIFY_CARD_WEEK = "NotifyCardShownWeek";
  private static final String INVITE_SHOW_PIC_PATH = "InviteShowPicPath";

  private static SharedPreferences prefs() {
    return WandouGames.getAppContext().getSharedPreferences("com.brarofen.mariosdk.user",
        Context.MODE_PRIVATE);
  }

  public static long getLastUpdateRankListTime(String key) {
    return prefs().getLong(RANK_LIST_TIME + key, 0L);
  }

  public static void setLastUpdateRankListTime(String key, long time) {
    prefs().edit().putLong(RANK_LIST_TIME + key, time).commit();
  }

  public static long getLastGenContactsMapTime(String key) {
    return prefs().getLong(CONTACTS_MAP_TIME + key, 0L);
  }

  public static void setLastGenContactsMapTime(String key, long time) {
    prefs().edit().putLong(CONTACTS_MAP_TIME + key, time).commit();
  }

  public static long getLastCheckContactsMd5Time() {
    return prefs().getLong(CONTACTS_MD5_TIME, 0L);
  }

  public static void setLastCheckContactsMd5Time(long time) {
    prefs().edit().putLong(CONTACTS_MD5_TIME, time).commit();
  }

  public static String getCloudSaveVersion(String slotId) {
    return prefs().getString(CLOUD_VERSION + slotId, null);
  }

  public static void setCloudSaveVersion(String slotId, String version) {
    prefs().edit().putString(CLOUD_VERSION + slotId, version).commit();
  }

  public static String getCloudSaveConflictVersion(String slotId) {
    return prefs().getString(CLOUD_CONFLICT_VERSION + slotId, null);
  }

  public static void setCloudSaveConflictVersion(String slotId, String version) {
    prefs().edit().putString(CLOUD_CONFLICT_VERSION + slotId, version).commit();
  }

  public static boolean canUploadContacts() {
    return prefs().getBoolean(CAN_UPLOAD_CONTACTS, false);
  }

  public static void setCanUploadContacts(boolean can) {
    prefs().edit().putBoolean(CAN_UPLOAD_CONTACTS, can).commit();
  }

  private static int thisWeek() {
    Calendar now = Calendar.getInstance();
    return now.get(Calendar.YEAR) * 100 + now.get(Calendar.WEEK_OF_YEAR);
  }

  public static boolean isNotifyCardShownThisWeek() {
    return prefs().getInt(NOTIFY_CARD_WEEK, 0) == thisWeek();
  }

  public static void setNotifyCardShownThisWeek(boolean shown) {
    prefs().edit().putInt(NOTIFY_CARD_WEEK, shown ? thisWeek() : 0).commit();
  }

  public static String getInviteShowPicPath() {
    return prefs().getString(INVITE_SHOW_PIC_PATH, null);
  }
}
