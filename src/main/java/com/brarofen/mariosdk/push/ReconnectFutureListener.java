/*
 * Receives the outcome of one reconnect attempt: success hands the new channel to the manager,
 * while failure grows the delay and queues another attempt.
 */
package com.brarofen.mariosdk.push;

import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;

class ReconnectFutureListener implements ChannelFutureListener {

  final ReconnectTask task;
  ReconnectFutureListener(ReconnectTask reconnectTask) {
    task = reconnectTask;
  }

  @Override
  public void operationComplete(ChannelFuture future) throws Exception {
    if (future.isSuccess()) {
      task.reconnector.onConnected(future.getChannel());
    } else {
      task.reconnector.increaseBackoff();
      // Before retrying it checks the running flag, so a stopped manager makes no further
      // attempts.
      if (task.reconnector.running.get())
        task.reconnector.scheduleReconnect();
    }
  }
}
