package com.brarofen.cloud.protocol;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Pair of required strings, used as client extras and command headers.
 */
public final class StringPair extends Message {

  @ProtoField(tag = 1, type = STRING, label = REQUIRED)
  public final String first;

  @ProtoField(tag = 2, type = STRING, label = REQUIRED)
  public final String second;

  private StringPair(StringPairBuilder builder) {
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
      // Example: if first hashes to 2 and second to 7, the result is 2 * 37 + 7 = 81.
      result = first != null ? first.hashCode() : 0;
      result = result * 37 + (second != null ? second.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class StringPairBuilder extends Message.Builder {

    public String first;
    public String second;

    @Override
    public Message build() {
      return create();
    }

    public StringPairBuilder setFirst(String first) {
      this.first = first;
      return this;
    }

    public StringPairBuilder setSecond(String second) {
      this.second = second;
      return this;
    }

    public StringPair create() {
      // Fails unless both first and second are set.
      checkRequiredFields();
      return new StringPair(this);
    }
  }
}
