package com.brarofen.cloud.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * Kind of a command frame, sent as CommandMessage.type and answered in CommandResponse.type.
 */
public enum CommandType implements ProtoEnum {
  CT_LOGIN(1),
  CT_ACCOUNT(2),
  CT_HEARTBEAT(3),
  CT_PUSH(4),
  CT_RECONNECT(5);

  private final int value;

  CommandType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
