/*
 * Builds the plain-text pipeline for CloudClient from the client's current fields. It holds a
 * decoder, an encoder and a CloudConnectionManager, preceded by an IdleStateHandler and the
 * client's idle handler when one was given.
 */
package com.brarofen.cloud;

import com.brarofen.cloud.command.CommandDecoder;
import com.brarofen.cloud.command.CommandEncoder;
import com.brarofen.cloud.connection.CloudConnectionManager;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.handler.timeout.IdleStateHandler;
import org.jboss.netty.util.HashedWheelTimer;

class PlainPipelineFactory implements ChannelPipelineFactory {

  /** One idle timer (and so one timer thread) for every pipeline, as Netty advises. */
  private static final HashedWheelTimer idleTimer = new HashedWheelTimer();
  final CloudClient client;

  PlainPipelineFactory(CloudClient client) {
    this.client = client;
  }

  @Override
  public ChannelPipeline getPipeline() throws Exception {
    // The IdleStateHandler raises a writer-idle event after idleTimeout seconds without writes,
    // with the reader and all-idle checks off at 0. It sits before the idle handler that receives
    // that event.
    return client.idleHandler != null ? Channels.pipeline(
        new IdleStateHandler(idleTimer, 0, client.idleTimeout, 0), client.idleHandler,
        new CommandDecoder(), new CommandEncoder(),
        new CloudConnectionManager(client.channelGroup, client.connection, client.listener))
        : Channels.pipeline(
        new CommandDecoder(), new CommandEncoder(), new CloudConnectionManager(client.channelGroup,
            client.connection, client.listener));
  }

}
