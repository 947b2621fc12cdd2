package com.brarofen.mariosdk.model;

import com.brarofen.mariosdk.api.model.MessageModel;

import java.io.Serializable;
import java.util.List;

public class MessageListModel extends BaseErrorModel implements Serializable {
  private Long wholeListSize;
  private List<MessageModel> messages;

  public Long getWholeListSize() {
    return wholeListSize;
  }

  public List<MessageModel> getMessages() {
    return messages;
  }
}
