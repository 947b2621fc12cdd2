/*
 * A plain data carrier for the push messages that MarioPushProcessor accepts, adding content,
 * addressing and app fields on top of the standard push entity. Nothing is checked or derived:
 * every getter returns what its setter last stored. Fields that were never set keep Java defaults,
 * null for strings and 0 for numbers. Source and destination ids are strings, each paired with a
 * separate int type code, while the message id and app key are longs.
 */
package com.brarofen.mariosdk.push;

import com.brarofen.push.protocol.StandardPushEntity;

public class MarioSdkPushEntity extends StandardPushEntity {

  private String messageContent;
  private String systemContent;
  private String sourceId;
  /**
   * An int code for the kind of sourceId; this class gives its values no meaning.
   */
  private int sourceIdType;
  private String destinationId;
  private int destinationIdType;
  /**
   * A separate field from the standard entity's message type, which is the value
   * MarioPushProcessor compares with 256.
   */
  private int messageType;
  private long messageId;
  private long appKey;
  private String appCallback;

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

  public String getSourceId() {
    return sourceId;
  }

  public void setSourceId(String sourceId) {
    this.sourceId = sourceId;
  }

  public int getSourceIdType() {
    return sourceIdType;
  }

  public void setSourceIdType(int sourceIdType) {
    this.sourceIdType = sourceIdType;
  }

  public String getDestinationId() {
    return destinationId;
  }

  public void setDestinationId(String destinationId) {
    this.destinationId = destinationId;
  }

  public int getDestinationIdType() {
    return destinationIdType;
  }

  public void setDestinationIdType(int destinationIdType) {
    this.destinationIdType = destinationIdType;
  }

  public int getMessageType() {
    return messageType;
  }

  public void setMessageType(int messageType) {
    this.messageType = messageType;
  }

  public long getMessageId() {
    return messageId;
  }

  public void setMessageId(long messageId) {
    this.messageId = messageId;
  }

  public long getAppKey() {
    return appKey;
  }

  public void setAppKey(long appKey) {
    this.appKey = appKey;
  }

  public String getAppCallback() {
    return appCallback;
  }

  public void setAppCallback(String appCallback) {
    this.appCallback = appCallback;
  }
}
