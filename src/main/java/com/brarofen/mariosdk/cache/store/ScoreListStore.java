/*
 * Adapts the score-list entries in AppPrefs to KeyValueStore for JsonListCache, forwarding each
 * key and value unchanged.
 */
package com.brarofen.mariosdk.cache.store;

import com.brarofen.mariosdk.AppPrefs;

public class ScoreListStore implements KeyValueStore {

  @Override
  public void put(String key, String value) {
    AppPrefs.putScoreList(key, value);
  }

  @Override
  public String get(String key) {
    return AppPrefs.getScoreList(key);
  }

  @Override
  public void remove(String key) {
    AppPrefs.removeScoreList(key);
  }
}
