package com.brarofen.mariosdk.model;

import java.io.Serializable;

/**
 * One achievement increase waiting to be sent again.
 */
public class AchievementIncreaseModel implements Serializable {
  private String id;
  private long value;

  public AchievementIncreaseModel(String id, long value) {
    this.id = id;
    this.value = value;
  }

  public String getId() {
    return id;
  }

  public long getValue() {
    return value;
  }
}
