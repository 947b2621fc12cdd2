/*
 * Push message holding displayed content, a pass-through content string, a destination id and a
 * time to live. The id and time to live are boxed Longs, so either can be null. The constructor
 * stores all four arguments exactly as given.
 */
package com.brarofen.mariosdk.model;

import java.io.Serializable;

public class PushMessageModel implements Serializable {
  /** 推送内容 */
  private String messageContent;

  /** 透传内容 */
  private String systemContent;

  /** 消息的接受id */
  private Long destinationId;

  /** 消息的存活时间 */
  private Long timeToLive;

  public PushMessageModel(String messageContent, String systemContent, Long destinationId,
      Long timeToLive) {
    this.messageContent = messageContent;
    this.systemContent = systemContent;
    this.destinationId = destinationId;
    this.timeToLive = timeToLive;
  }

  public String getMessageContent() {
    return messageContent;
  }

  public void setMessageContent(String messageContent) {
    this.messageContent = messageContent;
  }

  public String getSystemContent() {
    return systemContent;
  }

  public void setSystemContent(String systemContent) {
    this.systemContent = systemContent;
  }

  public Long getDestinationId() {
    return destinationId;
  }

  public void setDestinationId(Long destinationId) {
    this.destinationId = destinationId;
  }

  /**
   * Returns a Long, so callers that unbox it must handle null first.
   */
  public Long getTimeToLive() {
    return timeToLive;
  }

  public void setTimeToLive(Long timeToLive) {
    this.timeToLive = timeToLive;
  }
}
