package com.brarofen.mariosdk.model;

import java.io.Serializable;

/**
 * One player of a ranking list; rank is 0-based.
 */
public class PlayerModel implements Serializable {
  private Long id;
  private String avatar;
  private String remark;
  private double score;
  private long rank;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public double getScore() {
    return score;
  }

  public long getRank() {
    return rank;
  }

  public void setRank(long rank) {
    this.rank = rank;
  }
}
