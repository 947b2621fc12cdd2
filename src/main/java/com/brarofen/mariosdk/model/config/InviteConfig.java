/*
 * Invite-list cache configuration that adds a paging index and size to the cache key; both are
 * boxed Longs and stay null until set.
 */
package com.brarofen.mariosdk.model.config;

import java.io.Serializable;

public class InviteConfig extends BaseCacheConfig implements Serializable{
  private Long index;
  private Long size;

  public InviteConfig(CacheKey key) {
    super(key);
  }

  @Override
  public boolean containsKey(String field) {
    return false;
  }

  /**
   * Copies only index and size from other; the cache key of this object is left as it was.
   */
  public void copyKey(InviteConfig other) {
    setIndex(other.getIndex());
    setSize(other.getSize());
  }

  /**
   * Takes an InviteConfig argument rather than Object; equals is then called on other's index and
   * size, so both must be set whenever other is non-null.
   */
  public boolean equals(InviteConfig other) {
    return other != null && other.index.equals(index)
            && other.size.equals(size);
  }

  public Long getIndex() {
    return index;
  }

  public void setIndex(Long index) {
    this.index = index;
  }

  public Long getSize() {
    return size;
  }

  public void setSize(Long size) {
    this.size = size;
  }
}
