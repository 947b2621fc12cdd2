package com.brarofen.cloud.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * Key of a KeyValue item; it says how the item's bytes are read.
 */
public enum KEY implements ProtoEnum {
  KEY_ID(1),
  KEY_ACCOUNT_AUTH(2),
  KEY_CLIENT_INFO(3),
  KEY_WAIT_TIME(4),
  KEY_RECONNECT_SERVER(5),
  KEY_PUSH_ITEM(6);

  private final int value;

  KEY(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
