package com.brarofen.mariosdk.push;

import com.brarofen.cloud.command.callback.CommandCallback;
import com.brarofen.cloud.protocol.ErrorCode;
import com.brarofen.mariosdk.utils.DebugLogger;

class HeartbeatCallback implements CommandCallback {
  final HeartbeatIdleHandler handler;
  HeartbeatCallback(HeartbeatIdleHandler heartbeatIdleHandler) {
    handler = heartbeatIdleHandler;
  }
  @Override
  public void onSuccess(org.jboss.netty.channel.e channel) {
    DebugLogger.log("PushService", "heartbeat succeed");
  }
  @Override
  public void onError(org.jboss.netty.channel.e channel, ErrorCode errorCode) {
    DebugLogger.log("PushService", "heartbeat failed, wait for reconnect...");
    // A failed heartbeat schedules a reconnect. It is skipped while the service has no connection
    // object.
    if (handler.service.connection != null) {
      handler.service.connection.scheduleReconnect();
    }
  }
}
