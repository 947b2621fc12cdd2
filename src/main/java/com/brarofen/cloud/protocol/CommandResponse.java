/*
 * Wire protobuf message for a server reply: REQUIRED type, sequence number and error code, plus
 * repeated key-value items. CloudConnectionManager matches sequenceNumber against pending commands
 * and reads items for reconnect data. Builder.build checks the required fields before the private
 * constructor copies them.
 */
package com.brarofen.cloud.protocol;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * Reply frame handled by CloudConnectionManager. Its fields are not final.
 */
public final class CommandResponse extends Message {

  /**
   * Defaults for absent fields; the constructor does not apply them.
   */
  public static final CommandType DEFAULT_TYPE = CommandType.CT_LOGIN;
  public static final Integer DEFAULT_SEQUENCE_NUMBER = 0;
  public static final ErrorCode DEFAULT_ERROR_CODE = ErrorCode.EC_SUCCESS;
  public static final List<KeyValue> DEFAULT_ITEMS = Collections.emptyList();

  @ProtoField(tag = 1, type = ENUM, label = REQUIRED)
  public CommandType type;

  @ProtoField(tag = 2, type = INT32, label = REQUIRED)
  public Integer sequenceNumber;

  @ProtoField(tag = 3, type = ENUM, label = REQUIRED)
  public ErrorCode errorCode;

  @ProtoField(tag = 4, label = REPEATED)
  public List<KeyValue> items;

  @Override
  public boolean equals(Object other) {
    if (other == this)
      return true;
    if (!(other instanceof CommandResponse))
      return false;
    CommandResponse o = (CommandResponse) other;
    return equals(type, o.type)
        && equals(sequenceNumber, o.sequenceNumber)
        && equals(errorCode, o.errorCode)
        && equals(items, o.items);
  }

  @Override
  public int hashCode() {
    // The hash is cached after the first call, and the fields can be reassigned, so a field
    // changed afterward is not reflected. Assign fields before hashing the object or placing it in
    // a hash-based collection.
    int result = hashCode;
    if (result == 0) {
      result = type != null ? type.hashCode() : 0;
      result = result * 37 + (sequenceNumber != null ? sequenceNumber.hashCode() : 0);
      result = result * 37 + (errorCode != null ? errorCode.hashCode() : 0);
      // A null items list adds 1, while a null scalar adds 0.
      result = result * 37 + (items != null ? items.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  private CommandResponse(Builder builder) {
    super(builder);
    this.type = builder.type;
    this.sequenceNumber = builder.sequenceNumber;
    this.errorCode = builder.errorCode;
    this.items = immutableCopyOf(builder.items);
  }

  public static final class Builder extends Message.Builder {

    public CommandType type;
    public Integer sequenceNumber;
    public ErrorCode errorCode;
    public List<KeyValue> items;

    // Wire reads and fills a message through builder methods named after its fields.
    public Builder type(CommandType type) {
      this.type = type;
      return this;
    }

    public Builder sequenceNumber(Integer sequenceNumber) {
      this.sequenceNumber = sequenceNumber;
      return this;
    }

    public Builder errorCode(ErrorCode errorCode) {
      this.errorCode = errorCode;
      return this;
    }

    /**
     * checkForNulls rejects a list holding null elements.
     */
    public Builder items(List<KeyValue> items) {
      this.items = checkForNulls(items);
      return this;
    }

    /**
     * This is the only build path; it fails when type, sequenceNumber or errorCode is null.
     */
    @Override
    public CommandResponse build() {
      checkRequiredFields();
      return new CommandResponse(this);
    }
  }
}
