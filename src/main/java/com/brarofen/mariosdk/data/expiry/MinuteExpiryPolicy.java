/*
 * Expires each key's data one minute after that key's last recorded fetch.
 */
package com.brarofen.mariosdk.data.expiry;

import com.brarofen.mariosdk.UserPrefs;

public class MinuteExpiryPolicy
  implements ExpiryPolicy
{
  @Override
  public boolean isExpired(String key)
  {
    long lastFetch = UserPrefs.getLastUpdateRankListTime(key);
    // Zero means never fetched; these stored times are shared with KeyedMinuteExpiryPolicy, so a
    // fetch recorded by either counts for both.
    return (lastFetch == 0L) || (System.currentTimeMillis() - lastFetch >= 60000L);
  }

  @Override
  public void recordFetch(String key)
  {
    UserPrefs.setLastUpdateRankListTime(key, System.currentTimeMillis());
  }
}
