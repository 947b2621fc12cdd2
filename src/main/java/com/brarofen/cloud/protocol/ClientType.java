package com.brarofen.cloud.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * Platform of the client, sent in ClientInfo.clientType.
 */
public enum ClientType implements ProtoEnum {
  CT_PC(1),
  CT_ANDROID(2);

  private final int value;

  ClientType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
