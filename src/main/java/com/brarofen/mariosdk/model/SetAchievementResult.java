/*
 * Result of setting an achievement: error data from BaseErrorModel plus the list of unlock
 * results, null until set.
 */
package com.brarofen.mariosdk.model;

import java.io.Serializable;
import java.util.List;

public class SetAchievementResult extends BaseErrorModel implements Serializable {
  private List<UnlockResultModel> unlockTriggers;

  public List<UnlockResultModel> getUnlockTriggers() {
    return unlockTriggers;
  }

  public void setUnlockTriggers(List<UnlockResultModel> unlockResult) {
    this.unlockTriggers = unlockResult;
  }
}
