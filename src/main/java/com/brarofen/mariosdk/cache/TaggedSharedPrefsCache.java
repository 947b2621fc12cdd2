/*
 * Works like the plain preference cache but scopes each key by a tag: tag "hot" and key "k" become
 * MARIO_TAG_hot_k. Each instance serializes its own calls on a private lock. clear targets only
 * this tag's prefix, so it leaves the entries of other caches alone when their keys lack that
 * prefix.
 */
package com.brarofen.mariosdk.cache;

import com.brarofen.mariosdk.api.WandouGames;
import com.brarofen.mariosdk.utils.SharedPrefsUtil;

public class TaggedSharedPrefsCache implements Cache {
  private String tag;
  private byte[] lock = new byte[0];

  public TaggedSharedPrefsCache(String tag) {
    this.tag = tag;
  }

  @Override
  public Object get(String key) {
    String cacheKey = keyFor(key);
    synchronized (lock) {
      // The contains check separates a stored value from an absent one, which returns null.
      if (SharedPrefsUtil.contains(WandouGames.getAppContext(), cacheKey)) {
        return SharedPrefsUtil.get(WandouGames.getAppContext(), cacheKey);
      }
      return null;
    }
  }

  @Override
  public void put(String key, Object value) {
    // A null value is ignored, so putting null leaves any old value in place.
    if (value != null) {
      String cacheKey = keyFor(key);
      synchronized (lock) {
        SharedPrefsUtil.put(WandouGames.getAppContext(), cacheKey, value);
      }
    }
  }

  @Override
  public void clear() {
    synchronized (lock) {
      // Passes this tag's prefix, for example MARIO_TAG_hot_ for tag "hot".
      SharedPrefsUtil.removeByPrefix(WandouGames.getAppContext(), "MARIO_TAG_" + tag + "_");
    }
  }

  private String keyFor(String key) {
    return "MARIO_TAG_" + tag + "_" + key;
  }
}
