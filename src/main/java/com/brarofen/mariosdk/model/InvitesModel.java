package com.brarofen.mariosdk.model;

import java.io.Serializable;

/**
 * A player who sent this phone an invitation.
 */
public class InvitesModel implements Serializable {
  private long uid;
  private String avatar;
  private String wdjNick;

  public long getUid() {
    return uid;
  }

  public String getAvatar() {
    return avatar;
  }

  public String getWdjNick() {
    return wdjNick;
  }
}
