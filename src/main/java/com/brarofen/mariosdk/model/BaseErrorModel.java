package com.brarofen.mariosdk.model;

import java.io.Serializable;

/**
 * The fields every SDK server answer carries: error 0 is success, any other code a failure
 * described by msg.
 */
public class BaseErrorModel implements Serializable {
  private long error;
  private String msg;

  public BaseErrorModel() {
  }

  protected BaseErrorModel(long error, String msg) {
    this.error = error;
    this.msg = msg;
  }

  public long getError() {
    return error;
  }

  public String getMsg() {
    return msg;
  }
}
