/*
 * Response holding a list of players already friends in this game and a separate wholeListSize
 * count for the whole list. Nothing ties that count to players.size().
 */
package com.brarofen.mariosdk.model;

import java.io.Serializable;
import java.util.List;

/**
 * 在该游戏中已经是好友的玩家列表.
 */
public class GameFriendsModel extends BaseErrorModel implements Serializable {
  /**
   * 总的玩家列表的数量.
   */
  private long wholeListSize;

  /**
   * 玩家列表.
   */
  private List<FriendModel> players;

  public long getWholeListSize() {
    return wholeListSize;
  }

  public void setWholeListSize(long wholeListSize) {
    this.wholeListSize = wholeListSize;
  }

  public void setPlayers(List<FriendModel> players) {
    this.players = players;
  }

  public List<FriendModel> getPlayers() {
    return players;
  }
}
