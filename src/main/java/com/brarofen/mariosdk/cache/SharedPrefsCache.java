/*
 * Stores values in shared preferences through SharedPrefsUtil and the SDK's app context, under
 * keys prefixed with MARIO_. Reads, writes and clears are serialized on one lock per instance.
 * Keys written by tagged caches also begin with MARIO_, so they match the prefix that clear
 * passes.
 */
package com.brarofen.mariosdk.cache;

import com.brarofen.mariosdk.api.WandouGames;
import com.brarofen.mariosdk.utils.SharedPrefsUtil;

public class SharedPrefsCache implements Cache {
  private byte[] lock = new byte[0];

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
      SharedPrefsUtil.removeByPrefix(WandouGames.getAppContext(), "MARIO_");
    }
  }

  private String keyFor(String key) {
    return "MARIO_" + key;
  }
}
