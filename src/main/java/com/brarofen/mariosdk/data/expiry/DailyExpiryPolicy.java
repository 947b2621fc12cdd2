/*
 * Expires cached data 24 hours after the last recorded fetch, with one timestamp shared by every
 * key.
 */
package com.brarofen.mariosdk.data.expiry;

import com.brarofen.mariosdk.UserPrefs;

public class DailyExpiryPolicy
  implements ExpiryPolicy
{
  @Override
  public boolean isExpired(String key)
  {
    long lastFetch = UserPrefs.getLastCheckContactsMd5Time();
    // Zero means never fetched; 86400000 ms is 24 hours.
    return (lastFetch == 0L) || (System.currentTimeMillis() - lastFetch >= 86400000L);
  }

  @Override
  public void recordFetch(String key)
  {
    UserPrefs.setLastCheckContactsMd5Time(System.currentTimeMillis());
  }
}
