package com.brarofen.mariosdk.cache.store;

import com.brarofen.mariosdk.AppPrefs;

/**
 * Keeps values in AppPrefs under the achievement-reveal entries.
 */
public class AchievementRevealStore implements KeyValueStore {

  @Override
  public void put(String key, String value) {
    AppPrefs.putAchievementReveal(key, value);
  }

  @Override
  public String get(String key) {
    return AppPrefs.getAchievementReveal(key);
  }

  @Override
  public void remove(String key) {
    AppPrefs.removeAchievementReveal(key);
  }
}
