package com.brarofen.mariosdk.data.expiry;

import com.brarofen.mariosdk.UserPrefs;

public class MinuteExpiryPolicy
  implements ExpiryPolicy
{
  @Override
  public boolean isExpired(String paramString)
  {
    long l = UserPrefs.getLastUpdateRankListTime(paramString);
    // Time is stored per key; 0 means never fetched, and 60000 ms is one minute.
    return (l == 0L) || (System.currentTimeMillis() - l >= 60000L);
  }

  @Override
  public void recordFetch(String paramString)
  {
    UserPrefs.setLastUpdateRankListTime(paramString, System.currentTimeMillis());
  }
}
