package com.brarofen.mariosdk.data.expiry;

import com.brarofen.mariosdk.UserPrefs;

public class KeyedMinuteExpiryPolicy
  implements ExpiryPolicy
{
  @Override
  public boolean isExpired(String paramString)
  {
    long l = UserPrefs.getLastUpdateRankListTime(paramString);
    // Uses the same per-key time store as MinuteExpiryPolicy, so the two policies read and reset
    // each other's times.
    return (l == 0L) || (System.currentTimeMillis() - l >= 60000L);
  }

  @Override
  public void recordFetch(String paramString)
  {
    UserPrefs.setLastUpdateRankListTime(paramString, System.currentTimeMillis());
  }
}
