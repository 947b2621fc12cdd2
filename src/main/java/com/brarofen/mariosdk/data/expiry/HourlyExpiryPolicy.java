package com.brarofen.mariosdk.data.expiry;

import com.brarofen.mariosdk.UserPrefs;

public class HourlyExpiryPolicy
  implements ExpiryPolicy
{
  @Override
  public boolean isExpired(String paramString)
  {
    long l = UserPrefs.getLastGenContactsMapTime(paramString);
    // Time is stored per key; 0 means never fetched, and 3600000 ms is one hour.
    return (l == 0L) || (System.currentTimeMillis() - l >= 3600000L);
  }

  @Override
  public void recordFetch(String paramString)
  {
    UserPrefs.setLastGenContactsMapTime(paramString, System.currentTimeMillis());
  }
}
