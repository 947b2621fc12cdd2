package com.brarofen.mariosdk.model;

import java.io.Serializable;
import java.util.List;

public class AchievementListModel extends BaseErrorModel implements Serializable {
  private List<AchievementModel> achievements;

  public List<AchievementModel> getAchievements() {
    return achievements;
  }
}
