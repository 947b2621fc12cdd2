/*
 * Completes one connection attempt. Success hands the new channel to the CloudConnection, while
 * failure grows the delay and schedules the next attempt, so failures repeat until a connect
 * succeeds or stop is called.
 */
package com.brarofen.cloud.connection;

import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;

class ConnectListener implements ChannelFutureListener {

  final ConnectTask connectTask;
  ConnectListener(ConnectTask connectTask) {
    this.connectTask = connectTask;
  }

  @Override
  public void operationComplete(ChannelFuture future) throws Exception {
    if (future.isSuccess()) {
      connectTask.connection.onConnected(future.getChannel());
    } else {
      connectTask.connection.onConnectFailed();
      connectTask.connection.connect();
    }
  }
}
