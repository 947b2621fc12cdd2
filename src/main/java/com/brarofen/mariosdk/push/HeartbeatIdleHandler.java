package com.brarofen.mariosdk.push;

import org.jboss.netty.handler.timeout.IdleState;

class HeartbeatIdleHandler extends org.jboss.netty.handler.timeout.b {
  final PushService service;
  HeartbeatIdleHandler(PushService pushService) {
    service = pushService;
  }
  // Sends a heartbeat whenever the channel has been idle for writing.
  @Override
  public void a(org.jboss.netty.channel.p ctx, org.jboss.netty.handler.timeout.c event) throws Exception {
    if (event.c() == IdleState.WRITER_IDLE) {
      event.a().a(new HeartbeatClient(new HeartbeatCallback(this)));
    }
    // Every idle event still reaches the parent handling; only WRITER_IDLE also sends a heartbeat.
    super.a(ctx, event);
  }
}
