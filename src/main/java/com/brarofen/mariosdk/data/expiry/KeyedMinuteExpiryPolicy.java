/*
 * Expires each key's data one minute after that key's last recorded fetch.
 */
package com.brarofen.mariosdk.data.expiry;

import com.brarofen.mariosdk.UserPrefs;

public class KeyedMinuteExpiryPolicy
  implements ExpiryPolicy
{
  @Override
  public boolean isExpired(String key)
  {
    long lastFetch = UserPrefs.getLastUpdateRankListTime(key);
    // 60000 ms is one minute; the stored times are the same ones MinuteExpiryPolicy reads and
    // writes.
    return (lastFetch == 0L) || (System.currentTimeMillis() - lastFetch >= 60000L);
  }

  @Override
  public void recordFetch(String key)
  {
    UserPrefs.setLastUpdateRankListTime(key, System.currentTimeMillis());
  }
}
