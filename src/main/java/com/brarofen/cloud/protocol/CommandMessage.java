/*
 * Immutable Wire protobuf message for a request: a REQUIRED command type and sequence number, plus
 * repeated key-value items and string-pair headers. Builder.create checks the required fields
 * before the private constructor copies them. equals and hashCode use the same field order, and
 * the hash is cached after the first call.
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

public final class CommandMessage extends Message {

  /**
   * Defaults for absent fields. The constructor does not apply them, so unset values stay null.
   */
  public static final CommandType DEFAULT_COMMAND_TYPE = CommandType.CT_LOGIN;
  public static final Integer DEFAULT_SEQUENCE_NUMBER = 0;
  public static final List<KeyValue> DEFAULT_ITEMS = Collections.emptyList();
  public static final List<StringPair> DEFAULT_HEADERS = Collections.emptyList();

  @ProtoField(tag = 1, type = ENUM, label = REQUIRED)
  public final CommandType type;

  @ProtoField(tag = 2, type = INT32, label = REQUIRED)
  public final Integer sequenceNumber;

  @ProtoField(tag = 3, label = REPEATED)
  public final List<KeyValue> items;

  @ProtoField(tag = 4, label = REPEATED)
  public final List<StringPair> headers;

  private CommandMessage(Builder builder) {
    super(builder);
    this.type = builder.type;
    this.sequenceNumber = builder.sequenceNumber;
    this.items = immutableCopyOf(builder.items);
    this.headers = immutableCopyOf(builder.headers);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this)
      return true;
    if (!(other instanceof CommandMessage))
      return false;
    CommandMessage o = (CommandMessage) other;
    return equals(type, o.type)
        && equals(sequenceNumber, o.sequenceNumber)
        && equals(items, o.items)
        && equals(headers, o.headers);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = type != null ? type.hashCode() : 0;
      result = result * 37 + (sequenceNumber != null ? sequenceNumber.hashCode() : 0);
      // Null lists add 1 and null scalars add 0. For example, a type hash of 3 and a
      // sequenceNumber hash of 7 give 3*37+7 = 118 before items is added.
      result = result * 37 + (items != null ? items.hashCode() : 1);
      result = result * 37 + (headers != null ? headers.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder {

    public CommandType type;
    public Integer sequenceNumber;
    public List<KeyValue> items;
    public List<StringPair> headers;

    /**
     * build delegates to create, so both paths check the required fields.
     */
    @Override
    public Message build() {
      return create();
    }

    public Builder setType(CommandType type) {
      this.type = type;
      return this;
    }

    public Builder setSequenceNumber(Integer sequenceNumber) {
      this.sequenceNumber = sequenceNumber;
      return this;
    }

    /**
     * setItems and items both pass through checkForNulls. headers has only the field-named form,
     * which applies the same check.
     */
    public Builder setItems(List<KeyValue> items) {
      this.items = checkForNulls(items);
      return this;
    }

    // Wire reads and fills a message through builder methods named after its fields.
    public Builder type(CommandType type) {
      return setType(type);
    }

    public Builder sequenceNumber(Integer sequenceNumber) {
      return setSequenceNumber(sequenceNumber);
    }

    public Builder items(List<KeyValue> items) {
      return setItems(items);
    }

    public Builder headers(List<StringPair> headers) {
      this.headers = checkForNulls(headers);
      return this;
    }

    public CommandMessage create() {
      // Fails when type or sequenceNumber is still null.
      checkRequiredFields();
      return new CommandMessage(this);
    }
  }
}
