/*
 * Response listing friends invited to this game, with a separate wholeListSize count for the whole
 * list kept apart from friends.size().
 */
package com.brarofen.mariosdk.model;

import java.io.Serializable;
import java.util.List;

/**
 * 被邀请到该游戏(receivers)中的玩家列表.
 */
public class InvitationsModel extends BaseErrorModel implements Serializable {
  /**
   * 总的玩家列表的数量.
   */
  private long wholeListSize;

  /**
   * 玩家列表.
   */
  private List<FriendModel> friends;

  public long getWholeListSize() {
    return wholeListSize;
  }

  public void setWholeListSize(long wholeListSize) {
    this.wholeListSize = wholeListSize;
  }

  /**
   * The parameter is named players but it fills the friends field.
   */
  public void setFriends(List<FriendModel> players) {
    this.friends = players;
  }

  public List<FriendModel> getFriends() {
    return friends;
  }
}
