/*
 * Adapts the achievement-unlock entries in AppPrefs to KeyValueStore for JsonListCache; each
 * method forwards its key and value unchanged to AppPrefs.
 */
package com.brarofen.mariosdk.cache.store;

import com.brarofen.mariosdk.AppPrefs;

public class AchievementUnlockStore implements KeyValueStore {

  @Override
  public void put(String key, String value) {
    AppPrefs.putAchievementUnlock(key, value);
  }

  @Override
  public String get(String key) {
    return AppPrefs.getAchievementUnlock(key);
  }

  @Override
  public void remove(String key) {
    AppPrefs.removeAchievementUnlock(key);
  }
}
