package com.brarofen.push.protocol;

import java.util.List;

/**
 * A push entity as the server sends it (JSON, read with Gson). msgType picks the class that the
 * whole entity is read into; destType bit 2 marks an entity targeted at this client.
 */
public class StandardPushEntity {

  private int msgType;
  private int destType;
  private String srcChannel;
  private Callback callback;

  public int getMsgType() {
    return msgType;
  }

  public int getDestType() {
    return destType;
  }

  public String getSrcChannel() {
    return srcChannel;
  }

  public Callback getCallback() {
    return callback;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "{msgType=" + msgType + ", destType=" + destType
        + ", srcChannel=" + srcChannel + "}";
  }

  /**
   * HTTP request the client makes when it takes the entity: a GET of url, or a form POST of
   * parameters when there are any, with the given headers.
   */
  public static class Callback {

    private String url;
    private List<Pair> parameters;
    private List<Pair> headers;

    public String getUrl() {
      return url;
    }

    public List<Pair> getParameters() {
      return parameters;
    }

    public List<Pair> getHeaders() {
      return headers;
    }

    @Override
    public String toString() {
      return "Callback{url=" + url + "}";
    }

    public static class Pair {

      private String key;
      private String value;

      public String getKey() {
        return key;
      }

      public String getValue() {
        return value;
      }
    }
  }
}
