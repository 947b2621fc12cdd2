package com.brarofen.mariosdk.api.model;

/**
 * 豆荚游戏广场的玩家发送信息的实体
 */
public interface MessageEntity {

  /**
   * 信息ID
   *
   * @return 信息ID
   */
  public long getMessageId();

  /**
   * 信息的内容
   *
   * @return 信息文字内容字符串
   */
  String getMessageContent();

  /**
   * 信息发送者的类型
   *
   * @return 信息发送者的类型
   */
  SourceIdType getSourceIdType();

  /**
   * 信息发送者的ID
   *
   * @return 信息发送者的ID
   */
  String getSourceId();

  /**
   * 信息接收者的类型
   *
   * @return 信息接收者的类型
   */
  DestinationIdType getDestinationIdType();

  /**
   * 信息接收者的ID
   *
   * @return 信息接收者的ID
   */
  String getDestinationId();

  /**
   * 信息状态
   *
   * @return 信息状态
   */
  MessageStatus getMessageStatus();

}
