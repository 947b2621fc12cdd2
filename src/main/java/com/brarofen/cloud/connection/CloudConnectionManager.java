/*
 * Netty handler that pairs outgoing Command objects with their replies and reacts to server
 * pushes. writeRequested stores each Command under its id and sends its built request instead.
 * messageReceived hands a CommandResponse whose sequence number matches a stored id back to that
 * Command, and routes any other response through dispatchCommand to the CommandListener. A
 * reconnect push rewrites the CloudConnection's host, port and delay, then closes the channel.
 * Accepted channels join the ChannelGroup and get a session id attachment, which
 * channelDisconnected checks.
 */
package com.brarofen.cloud.connection;

import android.text.TextUtils;
import android.util.Log;

import com.squareup.wire.Wire;
import com.brarofen.cloud.command.Command;
import com.brarofen.cloud.command.CommandListener;
import com.brarofen.cloud.protocol.CommandResponse;
import com.brarofen.cloud.protocol.KeyValue;
import com.brarofen.cloud.protocol.LongValue;
import com.brarofen.comm.SequenceGenerator;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.ConcurrentHashMap;

import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.DownstreamMessageEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelHandler;
import org.jboss.netty.channel.group.ChannelGroup;

public class CloudConnectionManager extends SimpleChannelHandler {

  /**
   * Filled by parseReconnectInfo; host stays null and port 0 unless a KEY_RECONNECT_SERVER item
   * containing a colon was seen, which is what isValid tests.
   */
  private static class ReconnectInfo {
    public String host;
    public int port;
    public long waitTime;

    public boolean isValid() {
      return !TextUtils.isEmpty(host) && port > 0;
    }
  }

  private final ChannelGroup channelGroup;
  private final CloudConnection connection;
  private final CommandListener commandHandler;

  public CloudConnectionManager(ChannelGroup channelGroup,
                                CloudConnection connection, CommandListener commandHandler) {
    this.channelGroup = channelGroup;
    this.connection = connection;
    this.commandHandler = commandHandler;
  }

  /**
   * Keyed by Command.getId(). A later write with the same id replaces the earlier entry, and an
   * entry stays until a response with that sequence number arrives.
   */
  private final ConcurrentHashMap<Integer, Command> pendingRequests =
      new ConcurrentHashMap<Integer, Command>();

  @Override
  public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
    Log.d("CloudConnectionManager", "Channel connected, " + e);
    // A channel that finishes connecting after stop is closed without an attachment or listener
    // callback, and the event is not passed upstream.
    if (connection.isStopped()) {
      Log.d("CloudConnectionManager", "Channel connected cancel, already stopped");
      e.getChannel().close();
    } else {
      synchronized (channelGroup) {
        channelGroup.add(e.getChannel());
      }
      // The attachment marks the channel as one this handler accepted; channelDisconnected takes
      // its known-channel branch only when it is set.
      Integer sessionId = SequenceGenerator.nextId();
      e.getChannel().setAttachment(sessionId);
      if (commandHandler != null) {
        commandHandler.onConnected(e.getChannel());
      }
      super.channelConnected(ctx, e);
    }
  }

  @Override
  public void channelDisconnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
    Log.d("CloudConnectionManager", "Channel disconnected, " + e);
    if (e.getChannel().getAttachment() != null) {
      super.channelDisconnected(ctx, e);
      if (commandHandler != null) {
        commandHandler.onDisconnected(e.getChannel());
      } else {
        Log.d("CloudConnectionManager", "commandHandler is null, BUG if you see this");
      }
    } else {
      Log.d("CloudConnectionManager", "Unknown channel, BUG if you see this");
      super.channelDisconnected(ctx, e);
    }
  }

  @Override
  public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) throws Exception {
    Log.w("CloudConnectionManager", "Exception caught msg: " + e.getChannel().getRemoteAddress(), e.getCause());
    super.exceptionCaught(ctx, e);
  }

  @Override
  public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
    Log.d("CloudConnectionManager", "Message received, " + e);
    CommandResponse response = (CommandResponse) e.getMessage();
    int sequenceNumber = response.sequenceNumber;
    // Responses to pending requests go back to their command, anything else is dispatched.
    if (pendingRequests.containsKey(sequenceNumber)) {
      // containsKey and remove are separate steps, so remove may return null if another thread
      // took the entry in between; the null check covers that.
      Command command = pendingRequests.remove(sequenceNumber);
      if (command != null) {
        command.handleResponse(e.getChannel(), response);
      }
    } else {
      dispatchCommand(e.getChannel(), response);
    }
    super.messageReceived(ctx, e);
  }

  @Override
  public void writeRequested(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
    Log.d("CloudConnectionManager", "Write request, " + e);
    Object message = e.getMessage();
    if (message instanceof Command) {
      Command command = (Command) message;
      // Stored before the write goes down, so a reply that arrives quickly still finds its
      // command.
      pendingRequests.put(command.getId(), command);
      // The Command is replaced by its built request while the original future and remote address
      // are kept, so the caller's write future still reports this write.
      super.writeRequested(ctx, new DownstreamMessageEvent(e.getChannel(), e.getFuture(), command.buildRequest(), e.getRemoteAddress()));
    } else {
      super.writeRequested(ctx, e);
    }
  }

  private void dispatchCommand(Channel channel, CommandResponse response) throws Exception {
    switch (response.type) {
      case CT_RECONNECT: {
        // The server names a new address and delay; close this channel.
        ReconnectInfo info = parseReconnectInfo(response);
        // Only a usable host and port trigger the switch, and otherwise the channel stays open.
        // The CommandListener gets the response in either case.
        if (info.isValid()) {
          connection.setHost(info.host);
          connection.setPort(info.port);
          // waitTime stays 0 when no KEY_WAIT_TIME item was parsed, and that 0 then becomes the
          // connection's retryDelay.
          connection.setRetryDelay(info.waitTime);
          channel.close();
        }
        break;
      }

      default:
        break;
    }

    if (commandHandler != null) {
      commandHandler.onResponse(channel, response);
    }
  }

  private ReconnectInfo parseReconnectInfo(CommandResponse response) {
    ReconnectInfo info = new ReconnectInfo();
    Wire wire = new Wire();
    // Items are read in order, so a repeated key overwrites what an earlier one set, and unknown
    // keys are ignored.
    for (KeyValue kv : response.items) {
      switch (kv.key) {
        case KEY_WAIT_TIME:
          try {
            LongValue longValue = wire.parseFrom(kv.value.toByteArray(), LongValue.class);
            info.waitTime = longValue.value;
          } catch (IOException e) {
            // malformed value is skipped
          }
          break;
        case KEY_RECONNECT_SERVER:
          try {
            String val = new String(kv.value.toByteArray(), "utf-8");
            if (!TextUtils.isEmpty(val) && val.contains(":")) {
              // "h:9000" gives host "h" and port 9000, and any further colons add parts that are
              // ignored. A non-numeric port makes Integer.parseInt throw NumberFormatException,
              // which is not caught here.
              String[] parts = val.split(":");
              info.host = parts[0];
              info.port = Integer.parseInt(parts[1]);
            }
          } catch (UnsupportedEncodingException e) {
            // malformed value is skipped
          }
          break;
        default:
          break;
      }
    }
    return info;
  }

}
