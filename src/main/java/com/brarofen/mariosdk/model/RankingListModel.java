/*
 * Response for one ranking list, holding its id, a list of PlayerModel entries and wholeListSize,
 * the count for the whole list, on top of BaseErrorModel's fields.
 */
package com.brarofen.mariosdk.model;

import java.io.Serializable;
import java.util.List;

/**
 * 排行榜的列表，排名，分数，nickname的数据的封装.
 */
public class RankingListModel extends BaseErrorModel implements Serializable {
  /**
   * 总的玩家列表的数量.
   */
  private long wholeListSize;

  /**
   * 榜单id.
   */
  private long rankingListId;

  /**
   * 玩家列表.
   */
  private List<PlayerModel> players;

  public void setRankingListId(long rankingListId) {
    this.rankingListId = rankingListId;
  }

  public void setPlayers(List<PlayerModel> players) {
    this.players = players;
  }

  public long getRankingListId() {
    return rankingListId;
  }

  /**
   * This count is set separately from players and may differ from players.size().
   */
  public long getWholeListSize() {
    return wholeListSize;
  }

  public void setWholeListSize(long wholeListSize) {
    this.wholeListSize = wholeListSize;
  }

  public List<PlayerModel> getPlayers() {
    return players;
  }
}
