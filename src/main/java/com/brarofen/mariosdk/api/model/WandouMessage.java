/*
 * Immutable outgoing message that can be made only through the nested Builder, whose create call
 * checks the destination, content and time-to-live before calling the private constructor.
 */
package com.brarofen.mariosdk.api.model;

import android.text.TextUtils;

import java.io.Serializable;

public class WandouMessage implements Serializable {

  private Long destinationId;

  private String content;

  /**
   * This default is always overwritten, since the only constructor assigns the field.
   */
  private Long timeToLive = 0L;

  private WandouMessage(Long destinationId, String content, Long timeToLive) {
    this.destinationId = destinationId;
    this.content = content;
    this.timeToLive = timeToLive;
  }

  public Long getDestinationId() {
    return destinationId;
  }

  public String getContent() {
    return content;
  }

  public Long getTimeToLive() {
    return timeToLive;
  }

  public static class Builder {

    private String content;

    private Long destinationId = 0L;

    private Long timeToLive = 0L;

    /**
     * Arguments are boxed, so a null destinationId or timeToLive makes create throw
     * NullPointerException on unboxing rather than IllegalArgumentException.
     */
    public Builder(Long destinationId, String content, Long timeToLive) {
      this.destinationId = destinationId;
      this.content = content;
      this.timeToLive = timeToLive;
    }

    /**
     * 校验各字段后创建信息，字段不合法时抛出IllegalArgumentException
     */
    public WandouMessage create() throws IllegalArgumentException {
      // Checks run in order and stop at the first failure; for example, destinationId 0 with empty
      // content reports only the destinationId error.
      if (destinationId <= 0) {
        throw new IllegalArgumentException("destinationId must be set");
      } else if (TextUtils.isEmpty(content)) {
        throw new IllegalArgumentException("content must be set");
      } else if (timeToLive <= 0) {
        throw new IllegalArgumentException("timeToLive must be a positive number");
      } else {
        return new WandouMessage(destinationId, content, timeToLive);
      }
    }
  }

}
