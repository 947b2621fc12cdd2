/*
 * LruCache subclass for MemoryCache entries that keeps a reference to its owning MemoryCache.
 */
package com.brarofen.mariosdk.cache;

import android.support.v4.util.LruCache;

class LruMemoryCache extends LruCache<String, MemoryCache.Entry> {

  final MemoryCache owner;

  LruMemoryCache(MemoryCache owner, int maxSize) {
    super(maxSize);
    this.owner = owner;
  }

}
