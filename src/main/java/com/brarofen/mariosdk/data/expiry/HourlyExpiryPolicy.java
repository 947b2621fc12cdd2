/*
 * Expires each key's data one hour after that key's last recorded fetch, with timestamps stored
 * per key.
 */
package com.brarofen.mariosdk.data.expiry;

import com.brarofen.mariosdk.UserPrefs;

public class HourlyExpiryPolicy
  implements ExpiryPolicy
{
  @Override
  public boolean isExpired(String key)
  {
    long lastFetch = UserPrefs.getLastGenContactsMapTime(key);
    // Zero means never fetched; 3600000 ms is one hour.
    return (lastFetch == 0L) || (System.currentTimeMillis() - lastFetch >= 3600000L);
  }

  @Override
  public void recordFetch(String key)
  {
    UserPrefs.setLastGenContactsMapTime(key, System.currentTimeMillis());
  }
}
