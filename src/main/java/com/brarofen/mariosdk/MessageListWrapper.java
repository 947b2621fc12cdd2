/*
 * Exposes a MessageListModel through the public MessageList interface. Both getters return the
 * wrapped model's values directly, with no conversion in this class.
 */
package com.brarofen.mariosdk;

import com.brarofen.mariosdk.api.model.MessageList;
import com.brarofen.mariosdk.api.model.MessageModel;
import com.brarofen.mariosdk.model.MessageListModel;

import java.util.List;

class MessageListWrapper implements MessageList {
  final MarioSdkCore owner;
  final MessageListModel model;

  MessageListWrapper(MarioSdkCore owner, MessageListModel model) {
    this.owner = owner;
    this.model = model;
  }

  @Override
  public Long getWholeListSize() {
    return model.getWholeListSize();
  }

  @Override
  public List<MessageModel> getMessages() {
    return model.getMessages();
  }
}
