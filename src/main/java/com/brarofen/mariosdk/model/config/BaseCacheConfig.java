package com.brarofen.mariosdk.model.config;

import java.io.Serializable;

/**
 * Base for cache configs. Each one is bound to the CacheKey given at construction, and subclasses
 * decide what containsKey matches.
 */
public abstract class BaseCacheConfig implements Serializable {

  private CacheKey cacheKey;

  public enum CacheKey {
    INVITE_LIST,// fetch invited list
    CONTACTS_UPLOAD,// upload contacts list
    RANK_LIST,// fetch rank contacts list
    USER_INFO,// fetch wdj userinfo,etc.
    INVITE_HISTORY,// fetch invite history.
    NEIGHBOURS_LIST,// fetch neighbours.
    CONTACTS_MAP,// fetch contactsMap;
  }

  public BaseCacheConfig(CacheKey key) {
    cacheKey = key;
  }

  public abstract boolean containsKey(String field);
}
