package com.brarofen.mariosdk.api.model;

import java.util.List;

/**
 * 消息列表
 */
public interface MessageList {

  /**
   * 返回信息列表
   *
   * @return 返回信息列表
   */
  List<MessageModel> getMessages();

  /**
   * 返回整个消息列表的大小，为分页使用
   *
   * @return 整个消息列表的大小
   */
  Long getWholeListSize();
}
