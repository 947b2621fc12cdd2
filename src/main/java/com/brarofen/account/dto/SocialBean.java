package com.brarofen.account.dto;

import java.util.Date;

/** An account's binding to a social network. */
public class SocialBean {

  private Platform platform;
  private Date bindTime;
  private String nick;

  public Platform getPlatform() {
    return platform;
  }

  public Date getBindTime() {
    return bindTime;
  }

  public String getNick() {
    return nick;
  }
}
