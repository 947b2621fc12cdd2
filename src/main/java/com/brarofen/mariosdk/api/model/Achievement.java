package com.brarofen.mariosdk.api.model;

/**
 * 成就
 */
public interface Achievement {

  /**
   * 成就ID
   */
  public String getAchievementId();

  /**
   * 成就类型
   */
  public AchievementType getAchievementType();

  /**
   * 成就状态
   */
  public AchievementStatus getStatus();

  /**
   * 成就标题
   */
  public String getTitle();

  /**
   * 成就描述
   */
  public String getDescription();

  /**
   * 成就积分
   */
  public long getPoints();

  /**
   * 成就图标
   */
  public String getIconUrl();

  /**
   * 如果Achievement是升级型成就，则表示当前进度
   */
  public long getCurrentProgressValue();

  /**
   * 如果Achievement是升级型成就，则表示目标进度
   */
  public long getProgressGoalValue();

  /**
   * 首次获得Achievement的时间
   */
  public long getFirstTime();
  
  /**
   * 最近一次获得Achievement的时间
   */
  public long getLastTime();

}
