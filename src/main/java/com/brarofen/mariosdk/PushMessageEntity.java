package com.brarofen.mariosdk;

import com.brarofen.mariosdk.api.model.DestinationIdType;
import com.brarofen.mariosdk.api.model.MessageEntity;
import com.brarofen.mariosdk.api.model.MessageStatus;
import com.brarofen.mariosdk.api.model.SourceIdType;
import com.brarofen.mariosdk.push.MarioSdkPushEntity;

/**
 * A message that arrived over the push connection, as the public MessageEntity. The id types are
 * sent as the enums' ordinals; a new message is unread.
 */
class PushMessageEntity implements MessageEntity {
  final MarioSdkPushEntity entity;

  PushMessageEntity(MarioSdkPushEntity entity) {
    this.entity = entity;
  }

  @Override
  public long getMessageId() {
    return entity.getMessageId();
  }

  @Override
  public String getMessageContent() {
    return entity.getMessageContent();
  }

  @Override
  public SourceIdType getSourceIdType() {
    int i = entity.getSourceIdType();
    return i >= 0 && i < SourceIdType.values().length ? SourceIdType.values()[i] : null;
  }

  @Override
  public String getSourceId() {
    return entity.getSourceId();
  }

  @Override
  public DestinationIdType getDestinationIdType() {
    int i = entity.getDestinationIdType();
    return i >= 0 && i < DestinationIdType.values().length ? DestinationIdType.values()[i] : null;
  }

  @Override
  public String getDestinationId() {
    return entity.getDestinationId();
  }

  @Override
  public MessageStatus getMessageStatus() {
    return MessageStatus.UNREAD;
  }
}
