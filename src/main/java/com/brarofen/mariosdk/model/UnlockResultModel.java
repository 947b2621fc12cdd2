package com.brarofen.mariosdk.model;

import java.io.Serializable;

/**
 * An achievement that a call unlocked.
 */
public class UnlockResultModel implements Serializable {
  private String achievementId;

  public String getAchievementId() {
    return achievementId;
  }
}
