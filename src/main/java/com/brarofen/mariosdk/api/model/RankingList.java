package com.brarofen.mariosdk.api.model;

import java.util.List;

/**
 * 排行榜
 */
public interface RankingList {

  /**
   * 排行榜ID
   */
  public long getRankingListId();

  /**
   * 排名总数
   */
  public long getWholeListSize();

  /**
   * 排名列表
   *
   * @return 排名列表
   */
  public List<Ranking> getRankingList();

}
