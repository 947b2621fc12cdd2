/*
 * Decides whether cached data for a key is stale and records fetches.
 */
package com.brarofen.mariosdk.data.expiry;

public abstract interface ExpiryPolicy
{
  public abstract boolean isExpired(String key);

  public abstract void recordFetch(String key);
}
