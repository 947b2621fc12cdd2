package com.brarofen.mariosdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarofen.mariosdk.api.WandouGames;

/**
 * The retry caches' entries (unsent scores and achievement changes), one preferences file each
 * kind, keyed by the cache's key.
 */
public class AppPrefs {

  private static SharedPreferences prefs(String kind) {
    return WandouGames.getAppContext().getSharedPreferences("com.brarofen.mariosdk." + kind,
        Context.MODE_PRIVATE);
  }

  private static void put(String kind, String key, String value) {
    prefs(kind).edit().putString(key, value).commit();
  }

  private static String get(String kind, String key) {
    return prefs(kind).getString(key, null);
  }

  private static void remove(String kind, String key) {
    prefs(kind).edit().remove(key).commit();
  }

  public static void putScoreList(String key, String value) {
    put("score_list", key, value);
  }

  public static String getScoreList(String key) {
    return get("score_list", key);
  }

  public static void removeScoreList(String key) {
    remove("score_list", key);
  }

  public static void putAchievementUnlock(String key, String value) {
    put("achievement_unlock", key, value);
  }

  public static String getAchievementUnlock(String key) {
    return get("achievement_unlock", key);
  }

  public static void removeAchievementUnlock(String key) {
    remove("achievement_unlock", key);
  }

  public static void putAchievementReveal(String key, String value) {
    put("achievement_reveal", key, value);
  }

  public static String getAchievementReveal(String key) {
    return get("achievement_reveal", key);
  }

  public static void removeAchievementReveal(String key) {
    remove("achievement_reveal", key);
  }

  public static void putAchievementIncrease(String key, String value) {
    put("achievement_increase", key, value);
  }

  public static String getAchievementIncrease(String key) {
    return get("achievement_increase", key);
  }

  public static void removeAchievementIncrease(String key) {
    remove("achievement_increase", key);
  }
}
