package com.brarofen.mariosdk.model;

import com.brarofen.mariosdk.api.model.Achievement;
import com.brarofen.mariosdk.api.model.AchievementStatus;
import com.brarofen.mariosdk.api.model.AchievementType;

import java.io.Serializable;

/**
 * One achievement of the current player as the server gives it.
 */
public class AchievementModel implements Achievement, Serializable {
  private String achievementId;
  private AchievementType achievementType;
  private AchievementStatus status;
  private String title;
  private String description;
  private long points;
  private String iconUrl;
  private long currentProgressValue;
  private long progressGoalValue;
  private long firstTime;
  private long lastTime;

  @Override
  public String getAchievementId() {
    return achievementId;
  }

  @Override
  public AchievementType getAchievementType() {
    return achievementType;
  }

  @Override
  public AchievementStatus getStatus() {
    return status;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public long getPoints() {
    return points;
  }

  @Override
  public String getIconUrl() {
    return iconUrl;
  }

  @Override
  public long getCurrentProgressValue() {
    return currentProgressValue;
  }

  @Override
  public long getProgressGoalValue() {
    return progressGoalValue;
  }

  @Override
  public long getFirstTime() {
    return firstTime;
  }

  @Override
  public long getLastTime() {
    return lastTime;
  }
}
