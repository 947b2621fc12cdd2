/*
 * A string key-value contract that JsonListCache reads, writes and deletes through.
 */
package com.brarofen.mariosdk.cache.store;

public interface KeyValueStore {

  void put(String key, String value);

  String get(String key);

  void remove(String key);
}
