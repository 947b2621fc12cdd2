/*
 * Immutable Wire protobuf pair of two REQUIRED strings, used as the list elements of ClientInfo
 * extras and CommandMessage headers. Builder.create checks that both are set before the private
 * constructor copies them.
 */
package com.brarofen.cloud.protocol;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class StringPair extends Message {

  @ProtoField(tag = 1, type = STRING, label = REQUIRED)
  public final String first;

  @ProtoField(tag = 2, type = STRING, label = REQUIRED)
  public final String second;

  private StringPair(Builder builder) {
    super(builder);
    this.first = builder.first;
    this.second = builder.second;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this)
      return true;
    if (!(other instanceof StringPair))
      return false;
    StringPair o = (StringPair) other;
    return equals(first, o.first) && equals(second, o.second);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The hash is first's hash times 37 plus second's; for example, hashes of 2 and 3 give
      // 2*37+3 = 77. A result of 0 is never treated as cached, so that case is recomputed on each
      // call.
      result = first != null ? first.hashCode() : 0;
      result = result * 37 + (second != null ? second.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder {

    public String first;
    public String second;

    /**
     * build delegates to create, so both run the required-field check.
     */
    @Override
    public Message build() {
      return create();
    }

    public Builder setFirst(String first) {
      this.first = first;
      return this;
    }

    public Builder setSecond(String second) {
      this.second = second;
      return this;
    }

    // Wire reads and fills a message through builder methods named after its fields.
    public Builder first(String first) {
      return setFirst(first);
    }

    public Builder second(String second) {
      return setSecond(second);
    }

    public StringPair create() {
      checkRequiredFields();
      return new StringPair(this);
    }
  }
}
