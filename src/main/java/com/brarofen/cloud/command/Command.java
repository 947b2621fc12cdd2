/*
 * Base for client requests. Each instance takes the next value of a shared counter, starting at 1,
 * as its id, which subclasses send as the sequence number. The base handleResponse passes the
 * result to an optional Callback.
 */
package com.brarofen.cloud.command;

import com.brarofen.cloud.protocol.CommandMessage;
import com.brarofen.cloud.protocol.CommandResponse;
import com.brarofen.cloud.protocol.ErrorCode;

import org.jboss.netty.channel.Channel;

public abstract class Command {
  private static int nextId = 1;

  protected int generateId() {
    return nextId++;
  }

  private int id;

  public int getId() {
    return id;
  }

  public Command() {
    id = generateId();
  }

  public Command(Callback callback) {
    this();
    this.callback = callback;
  }

  public interface Callback {
    void onSuccess(Channel channel);

    void onError(Channel channel, ErrorCode errorCode);
  }

  private Callback callback;

  public void handleResponse(Channel channel, CommandResponse response) {
    if (callback == null) {
      return;
    }

    // EC_SUCCESS goes to onSuccess; any other code, null included, goes to onError with that code.
    if (response.errorCode == ErrorCode.EC_SUCCESS) {
      callback.onSuccess(channel);
    } else {
      callback.onError(channel, response.errorCode);
    }
  }

  public abstract CommandMessage buildRequest();

}
