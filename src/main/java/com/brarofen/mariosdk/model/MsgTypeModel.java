package com.brarofen.mariosdk.model;

import java.io.Serializable;

/**
 * One invitation text the server made: its id and content.
 */
public class MsgTypeModel implements Serializable {
  private String id;
  private Content content;

  public String getId() {
    return id;
  }

  public Content getContent() {
    return content;
  }

  public static class Content implements Serializable {
    private String msg;

    public String getMsg() {
      return msg;
    }
  }
}
