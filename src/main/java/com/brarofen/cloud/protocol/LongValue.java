/*
 * Wire protobuf wrapper for one REQUIRED 64-bit value; CloudConnectionManager parses KEY_WAIT_TIME
 * bytes into it to read a wait time.
 */
package com.brarofen.cloud.protocol;

import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Label.REQUIRED;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LongValue extends Message {

  public static final Long DEFAULT_VALUE = 0L;

  /**
   * Not final, so the cached hashCode goes stale if value is reassigned after the first hash.
   */
  @ProtoField(tag = 1, type = INT64, label = REQUIRED)
  public Long value;

  @Override
  public boolean equals(Object other) {
    if (other == this)
      return true;
    if (!(other instanceof LongValue))
      return false;
    LongValue o = (LongValue) other;
    return equals(value, o.value);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = value != null ? value.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  private LongValue(Builder builder) {
    super(builder);
    this.value = builder.value;
  }

  public static final class Builder extends Message.Builder {

    public Long value;

    // Wire reads and fills a message through builder methods named after its fields.
    public Builder value(Long value) {
      this.value = value;
      return this;
    }

    @Override
    public LongValue build() {
      // Fails when value is null; this is the only way to build one.
      checkRequiredFields();
      return new LongValue(this);
    }
  }
}
