/*
 * Layers several caches into one and queries them in the order they were added. A read returns the
 * first non-null hit and copies it into every earlier layer. Writes and clears go to all layers.
 * Each call locks only the layer it is using, never the list as a whole.
 */
package com.brarofen.mariosdk.cache;

import java.util.ArrayList;
import java.util.List;

public class CompositeCache implements Cache {

  private final List<Cache> caches;

  public CompositeCache() {
    caches = new ArrayList<Cache>();
  }

  public Object get(String key) {

    Object value = null;
    // A layer returning null counts as a miss. With layers added as memory then prefs, a prefs hit
    // is written into memory before it is returned.
    for (int i = 0; i < caches.size(); ++i) {
      Cache c = caches.get(i);
      synchronized (c) {
        value = c.get(key);

      }
      if (value != null) {
        backfill(key, value, i);
        return value;
      }
    }

    return null;
  }

  // copies a hit into every cache that precedes the one it was found in
  private void backfill(String key, Object value, int index) {
    for (int i = index - 1; i >= 0; --i) {
      Cache c = caches.get(i);
      synchronized (c) {
        c.put(key, value);
      }
    }
  }

  @Override
  public void put(String key, Object value) {
    for (Cache cache : caches) {
      synchronized (cache) {
        cache.put(key, value);
      }
    }
  }

  @Override
  public void clear() {
    for (Cache cache : caches) {
      synchronized (cache) {
        cache.clear();
      }
    }
  }

  /**
   * The new layer is consulted after all earlier ones and is never a target of backfill.
   */
  public void addCache(Cache cache) {
    caches.add(cache);
  }

}
