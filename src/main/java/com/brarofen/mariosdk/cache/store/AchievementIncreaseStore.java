/*
 * Adapts the achievement-increase entries in AppPrefs to KeyValueStore so that a JsonListCache can
 * keep its encrypted list there; each method forwards its arguments unchanged.
 */
package com.brarofen.mariosdk.cache.store;

import com.brarofen.mariosdk.AppPrefs;

public class AchievementIncreaseStore implements KeyValueStore {

  @Override
  public void put(String key, String value) {
    AppPrefs.putAchievementIncrease(key, value);
  }

  @Override
  public String get(String key) {
    return AppPrefs.getAchievementIncrease(key);
  }

  @Override
  public void remove(String key) {
    AppPrefs.removeAchievementIncrease(key);
  }
}
