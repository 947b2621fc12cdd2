package com.brarofen.sms.model;

/**
 * One SMS as read from the device's message store; made by its Builder, whose unset fields keep
 * 0 or null.
 */
public class SmsMessage {

  public final long id;
  public final long threadId;
  public final long date;
  public final long person;
  public final int protocol;
  public final int read;
  public final int status;
  public final int type;
  public final String address;
  public final String subject;
  public final String body;
  public final String serviceCenter;

  private SmsMessage(Builder builder) {
    id = builder.id;
    threadId = builder.threadId;
    date = builder.date;
    person = builder.person;
    protocol = builder.protocol;
    read = builder.read;
    status = builder.status;
    type = builder.type;
    address = builder.address;
    subject = builder.subject;
    body = builder.body;
    serviceCenter = builder.serviceCenter;
  }

  public static class Builder {
    private long id;
    private long threadId;
    private long date;
    private long person;
    private int protocol;
    private int read;
    private int status;
    private int type;
    private String address;
    private String subject;
    private String body;
    private String serviceCenter;

    public Builder setId(long id) {
      this.id = id;
      return this;
    }

    public Builder setThreadId(long threadId) {
      this.threadId = threadId;
      return this;
    }

    public Builder setDate(long date) {
      this.date = date;
      return this;
    }

    public Builder setPerson(long person) {
      this.person = person;
      return this;
    }

    public Builder setProtocol(int protocol) {
      this.protocol = protocol;
      return this;
    }

    public Builder setRead(int read) {
      this.read = read;
      return this;
    }

    public Builder setStatus(int status) {
      this.status = status;
      return this;
    }

    public Builder setType(int type) {
      this.type = type;
      return this;
    }

    public Builder setAddress(String address) {
      this.address = address;
      return this;
    }

    public Builder setSubject(String subject) {
      this.subject = subject;
      return this;
    }

    public Builder setBody(String body) {
      this.body = body;
      return this;
    }

    public Builder setServiceCenter(String serviceCenter) {
      this.serviceCenter = serviceCenter;
      return this;
    }

    public SmsMessage build() {
      return new SmsMessage(this);
    }
  }
}
