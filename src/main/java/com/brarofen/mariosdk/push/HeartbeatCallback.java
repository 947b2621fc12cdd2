/*
 * Reports the outcome of one heartbeat sent by HeartbeatIdleHandler: success is only logged, while
 * failure asks the service's connection to schedule a reconnect.
 */
package com.brarofen.mariosdk.push;

import com.brarofen.cloud.command.Command;
import com.brarofen.cloud.protocol.ErrorCode;
import com.brarofen.mariosdk.utils.DebugLogger;

import org.jboss.netty.channel.Channel;

class HeartbeatCallback implements Command.Callback {
  final HeartbeatIdleHandler handler;
  HeartbeatCallback(HeartbeatIdleHandler heartbeatIdleHandler) {
    handler = heartbeatIdleHandler;
  }
  @Override
  public void onSuccess(Channel channel) {
    DebugLogger.log("PushService", "heartbeat succeed");
  }
  @Override
  public void onError(Channel channel, ErrorCode errorCode) {
    DebugLogger.log("PushService", "heartbeat failed, wait for reconnect...");
    // The connection may not exist yet or may already be gone; a failed heartbeat then only logs.
    if (handler.service.connection != null) {
      handler.service.connection.scheduleReconnect();
    }
  }
}
