package com.brarofen.cloud.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * Result of a command, sent back in CommandResponse.errorCode.
 */
public enum ErrorCode implements ProtoEnum {
  EC_SUCCESS(0),
  EC_FAILED(1);

  private final int value;

  ErrorCode(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
