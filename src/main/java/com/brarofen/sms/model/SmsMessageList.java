package com.brarofen.sms.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A page of SMS messages in the order they were read; never holds a null list.
 */
public class SmsMessageList {

  public final List<SmsMessage> messages;

  private SmsMessageList(Builder builder) {
    messages = Collections.unmodifiableList(builder.messages == null
        ? new ArrayList<SmsMessage>() : new ArrayList<SmsMessage>(builder.messages));
  }

  public static class Builder {
    public List<SmsMessage> messages;

    public SmsMessageList build() {
      return new SmsMessageList(this);
    }
  }
}
