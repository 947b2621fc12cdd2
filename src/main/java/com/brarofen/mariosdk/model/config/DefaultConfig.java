/*
 * Cache configuration that carries only its cache key and reports false from containsKey for any
 * field.
 */
package com.brarofen.mariosdk.model.config;

import java.io.Serializable;

public class DefaultConfig extends BaseCacheConfig implements Serializable{

  public DefaultConfig(CacheKey key) {
    super(key);
  }

  @Override
  public boolean containsKey(String field) {
    return false;
  }
}
