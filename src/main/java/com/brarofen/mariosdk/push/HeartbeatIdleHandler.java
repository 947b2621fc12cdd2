/*
 * Netty idle handler that keeps the push channel alive by writing a heartbeat whenever no write
 * has happened for the idle period set earlier in the pipeline.
 */
package com.brarofen.mariosdk.push;

import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.timeout.IdleState;
import org.jboss.netty.handler.timeout.IdleStateAwareChannelHandler;
import org.jboss.netty.handler.timeout.IdleStateEvent;

class HeartbeatIdleHandler extends IdleStateAwareChannelHandler {
  final PushService service;
  HeartbeatIdleHandler(PushService pushService) {
    service = pushService;
  }
  // Sends a heartbeat whenever the channel has been idle for writing.
  @Override
  public void channelIdle(ChannelHandlerContext ctx, IdleStateEvent event) throws Exception {
    // Reader and all-idle events send nothing here.
    if (event.getState() == IdleState.WRITER_IDLE) {
      event.getChannel().write(new HeartbeatClient(new HeartbeatCallback(this)));
    }
    // Passing the event on lets later handlers in the pipeline still see idle events.
    super.channelIdle(ctx, event);
  }
}
