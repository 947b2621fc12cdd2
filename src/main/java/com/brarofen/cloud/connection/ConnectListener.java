package com.brarofen.cloud.connection;

import org.jboss.netty.channel.j;
import org.jboss.netty.channel.k;

class ConnectListener implements k {

  final ConnectTask connectTask;
  ConnectListener(ConnectTask connectTask) {
    this.connectTask = connectTask;
  }

  @Override
  public void a(j future) throws Exception {
    if (future.e()) {
      connectTask.connection.onConnected(future.c());
    } else {
      // The delay must grow before connect(), so the next attempt is scheduled with the larger
      // value.
      connectTask.connection.onConnectFailed();
      connectTask.connection.connect();
    }
  }
}
