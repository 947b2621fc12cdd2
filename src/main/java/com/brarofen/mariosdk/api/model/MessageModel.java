/*
 * Mutable, serializable bean for one message as held in a message list, with plain getters and
 * setters and no validation. Source and destination types and both times are kept as raw strings
 * rather than the enum types used elsewhere, so any conversion is left to callers; userStatus is
 * the only enum-typed field.
 */
package com.brarofen.mariosdk.api.model;

import java.io.Serializable;

public class MessageModel implements Serializable {

  /**
   * Boxed id that stays null until set, so unboxing an unset value throws NullPointerException.
   */
  private Long mid;

  private String messageContent;

  private String systemContent;

  /**
   * Kept as a string, not a SourceIdType; nothing here ties it to that enum's names.
   */
  private String sourceIdType;

  private String sourceId;

  private String destinationIdType;

  private String destinationId;

  /**
   * Both times are stored as strings with no parsing or format check.
   */
  private String createTime;

  private String expireTime;

  /**
   * This reader's status of the message, the one field typed as an enum.
   */
  private MessageStatus userStatus;

  public Long getMid() {
    return mid;
  }

  public void setMid(Long mid) {
    this.mid = mid;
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

  public String getSourceIdType() {
    return sourceIdType;
  }

  public void setSourceIdType(String sourceIdType) {
    this.sourceIdType = sourceIdType;
  }

  public String getSourceId() {
    return sourceId;
  }

  public void setSourceId(String sourceId) {
    this.sourceId = sourceId;
  }

  public String getDestinationIdType() {
    return destinationIdType;
  }

  public void setDestinationIdType(String destinationIdType) {
    this.destinationIdType = destinationIdType;
  }

  public String getDestinationId() {
    return destinationId;
  }

  public void setDestinationId(String destinationId) {
    this.destinationId = destinationId;
  }

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public String getExpireTime() {
    return expireTime;
  }

  public void setExpireTime(String expireTime) {
    this.expireTime = expireTime;
  }

  public MessageStatus getUserStatus() {
    return userStatus;
  }

  public void setUserStatus(MessageStatus userStatus) {
    this.userStatus = userStatus;
  }
}
