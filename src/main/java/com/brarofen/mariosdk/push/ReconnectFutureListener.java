package com.brarofen.mariosdk.push;

class ReconnectFutureListener implements org.jboss.netty.channel.k {

  final ReconnectTask task;
  ReconnectFutureListener(ReconnectTask reconnectTask) {
    task = reconnectTask;
  }

  @Override
  public void a(org.jboss.netty.channel.j future) throws Exception {
    // Success resets the backoff. Failure doubles it and schedules the next try while still
    // running.
    if (future.e()) {
      task.reconnector.onConnected(future.c());
    } else {
      task.reconnector.increaseBackoff();
      if (task.reconnector.running.get())
        task.reconnector.scheduleReconnect();
    }
  }
}
