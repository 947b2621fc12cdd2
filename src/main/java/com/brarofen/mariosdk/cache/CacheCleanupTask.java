/*
 * Timer task that removes entries from its owner MemoryCache's LRU map once they have not been
 * accessed for over a minute.
 */
package com.brarofen.mariosdk.cache;

import java.util.Map;
import java.util.Set;
import java.util.TimerTask;

class CacheCleanupTask extends TimerTask {

  final MemoryCache owner;

  CacheCleanupTask(MemoryCache owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Iterates over a snapshot copy, so removing entries from the live cache during the loop does
    // not disturb the iteration.
    Map<String, MemoryCache.Entry> snapshot = owner.cache.snapshot();
    long current = System.currentTimeMillis();
    Set<Map.Entry<String, MemoryCache.Entry>> entrySet = snapshot.entrySet();
    // drop entries not accessed within the last minute
    for (Map.Entry<String, MemoryCache.Entry> entry : entrySet) {
      // For example, an entry last touched 61 s ago gives 61000 > 60000 and is removed, while one
      // touched at exactly 60 s stays.
      if (current - entry.getValue().lastAccessTime > 60000L) {
        owner.cache.remove(entry.getKey());
      }
    }
  }
}
