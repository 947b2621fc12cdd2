/*
 * Immutable Wire protobuf pair of a KEY enum and raw bytes, where the meaning of the bytes depends
 * on the key. CloudConnectionManager decodes KEY_WAIT_TIME as a serialized LongValue and
 * KEY_RECONNECT_SERVER as UTF-8 "host:port" text. Both fields are REQUIRED and are checked in
 * Builder.create.
 */
package com.brarofen.cloud.protocol;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Label.REQUIRED;

import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A key-value pair.
 */
public final class KeyValue extends Message {

  public static final KEY DEFAULT_KEY = KEY.KEY_ID;
  /**
   * Defaults for absent fields; an unset builder field stays null in the message.
   */
  public static final ByteString DEFAULT_VALUE = ByteString.EMPTY;

  @ProtoField(tag = 1, type = ENUM, label = REQUIRED)
  public final KEY key;

  @ProtoField(tag = 2, type = BYTES, label = REQUIRED)
  public final ByteString value;

  private KeyValue(Builder builder) {
    super(builder);
    this.key = builder.key;
    this.value = builder.value;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this)
      return true;
    if (!(other instanceof KeyValue))
      return false;
    KeyValue o = (KeyValue) other;
    return equals(key, o.key) && equals(value, o.value);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      int hashKey = key != null ? key.hashCode() : 0;
      int hashValue = value != null ? value.hashCode() : 0;
      // Enum hashCode is identity-based, so this hash can differ between runs, while equals is
      // stable. For example, a key hash of 4 and a value hash of 9 give 4*37+9 = 157.
      result = hashKey * 37 + hashValue;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder {

    public KEY key;
    public ByteString value;

    @Override
    public Message build() {
      return create();
    }

    public Builder setKey(KEY key) {
      this.key = key;
      return this;
    }

    public Builder setValue(ByteString value) {
      this.value = value;
      return this;
    }

    // Wire reads and fills a message through builder methods named after its fields.
    public Builder key(KEY key) {
      return setKey(key);
    }

    public Builder value(ByteString value) {
      return setValue(value);
    }

    public KeyValue create() {
      checkRequiredFields();
      return new KeyValue(this);
    }
  }
}
