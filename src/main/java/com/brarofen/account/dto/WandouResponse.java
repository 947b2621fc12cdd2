package com.brarofen.account.dto;

/**
 * An error as the account library hands it to its listeners: the server's (or the library's own)
 * error code and a message for the user.
 */
public class WandouResponse {

  private final int error;
  private final String msg;

  public WandouResponse(int error, String msg) {
    this.error = error;
    this.msg = msg;
  }

  public int getError() {
    return error;
  }

  public String getMsg() {
    return msg;
  }
}
