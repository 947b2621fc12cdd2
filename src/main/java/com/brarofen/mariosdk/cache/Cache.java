/*
 * Defines a string-keyed store with get, put and a full clear. The composite, memory and
 * preference caches implement it.
 */
package com.brarofen.mariosdk.cache;

public interface Cache<T> {

  public T get(String key);

  public void put(String key, T value);

  public void clear();

}
