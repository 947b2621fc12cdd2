/*
 * Timer task for one connection attempt; it reads host, port and bootstrap from the
 * CloudConnection and leaves the outcome to a ConnectListener.
 */
package com.brarofen.cloud.connection;

import android.util.Log;

import java.net.InetSocketAddress;
import java.util.TimerTask;

import org.jboss.netty.channel.ChannelFuture;

class ConnectTask extends TimerTask {

  final CloudConnection connection;
  ConnectTask(CloudConnection connection) {
    this.connection = connection;
  }

  @Override
  public void run() {
    // Checked again because stop may come after the task was scheduled.
    if (connection.isStopped()) {
      Log.d("CloudConnection", "Not running, cancel connect");
    } else {
      Log.d("CloudConnection",
          "Connect to " + connection.host + ":" + connection.port + " after " + connection.retryDelay);
      try {
        ChannelFuture future = connection.bootstrap.connect(new InetSocketAddress(connection.host, connection.port));
        future.addListener(new ConnectListener(this));
      } catch (Exception e) {
        // On this path only the delay grows; no new attempt is scheduled from here.
        connection.onConnectFailed();
      }
    }
  }
}
