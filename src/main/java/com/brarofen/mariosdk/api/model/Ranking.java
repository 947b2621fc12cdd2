package com.brarofen.mariosdk.api.model;

/**
 * 排名
 */
public interface Ranking {

  /**
   * 排名
   */
  public long getRank();

  /**
   * 排名所在的玩家
   */
  public WandouPlayer getPlayer();

  /**
   * 玩家的分数
   */
  public double getScore();

}
