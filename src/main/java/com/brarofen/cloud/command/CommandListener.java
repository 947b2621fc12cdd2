/*
 * Receives connection and disconnection events and decoded CommandResponse messages, each with its
 * Netty Channel.
 */
package com.brarofen.cloud.command;

import com.brarofen.cloud.protocol.CommandResponse;

import org.jboss.netty.channel.Channel;

public interface CommandListener {
  void onConnected(Channel channel);

  void onResponse(Channel channel, CommandResponse response);

  void onDisconnected(Channel channel);
}
