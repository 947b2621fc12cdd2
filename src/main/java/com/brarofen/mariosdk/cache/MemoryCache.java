/*
 * Keeps values in a size-bounded LRU map and wraps each value in an entry stamped with its last
 * access time. Each instance starts its own timer, and that timer's task drops entries that have
 * stayed idle for over a minute.
 */
package com.brarofen.mariosdk.cache;

import android.support.v4.util.LruCache;

import java.util.Timer;

public class MemoryCache implements Cache {

  static class Entry {
    private Object value;
    long lastAccessTime;

    private Entry() {}
  }

  LruCache<String, Entry> cache;

  public MemoryCache(int size) {
    // sizeOf is not overridden, so the size limit counts entries.
    cache = new LruMemoryCache(this, size);

    // evicts stale entries once a minute
    Timer timer = new Timer();
    // The first cleanup runs one minute after construction.
    timer.scheduleAtFixedRate(new CacheCleanupTask(this), 60000L, 60000L);
  }

  @Override
  public Object get(String key) {
    Entry entry = cache.get(key);
    if (entry != null) {
      // Refreshing the stamp on each hit keeps frequently read entries safe from the cleanup task.
      entry.lastAccessTime = System.currentTimeMillis();
      return entry.value;
    }
    return null;
  }

  @Override
  public void put(String key, Object value) {
    // Putting a key again replaces its entry with a fresh one, which resets its age.
    Entry entry = new Entry();
    entry.value = value;
    entry.lastAccessTime = System.currentTimeMillis();
    cache.put(key, entry);
  }

  @Override
  public void clear() {
    cache.evictAll();
  }
}
