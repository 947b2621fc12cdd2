/*
 * Drives repeated connection attempts to one host and port: connect schedules a ConnectTask on a
 * single Timer after retryDelay milliseconds. The attempt reports back through onConnected, which
 * resets the delay to 2000, or through onConnectFailed, which doubles it. ConnectTask reads host
 * and port when it fires, so the setters take effect on the next attempt.
 */
package com.brarofen.cloud.connection;

import android.util.Log;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.channel.Channel;

public class CloudConnection {

  private Channel channel;
  /**
   * Once stop cancels it, a java.util.Timer accepts no new tasks, so this object cannot be
   * restarted.
   */
  private final Timer reconnectTimer = new Timer();
  private AtomicBoolean stopped = new AtomicBoolean(false);

  long retryDelay = 2000;

  String host;
  int port;
  final ClientBootstrap bootstrap;

  public CloudConnection(ClientBootstrap bootstrap, String host, int port) {
    this.bootstrap = bootstrap;
    this.host = host;
    this.port = port;
  }

  public void connect() {
    if (isStopped()) {
      Log.d("CloudConnection", "Not running, not connect");
    } else {
      reconnectTimer.schedule(new ConnectTask(this), retryDelay);
    }
  }

  public void stop() {
    Log.d("CloudConnection", "Stopped");
    cancelTimer();
    stopped.set(true);
  }

  public boolean isStopped() {
    return stopped.get();
  }

  public void setRetryDelay(long retryDelay) {
    this.retryDelay = retryDelay;
  }

  public void setHost(String host) {
    this.host = host;
  }

  public void setPort(int port) {
    this.port = port;
  }

  private void cancelTimer() {
    reconnectTimer.cancel();
  }

  final void onConnected(Channel channel) {
    this.retryDelay = 2000;
    this.channel = channel;
    Log.d("CloudConnection", "connect success!");
  }

  final void onConnectFailed() {
    this.channel = null;
    // Double the delay, kept between 2 seconds and 10 minutes.
    long next = retryDelay * 2;
    // For example 512000 doubles to 1024000 and is cut to 600000, while a delay of 0 doubles to 0
    // and is raised to 2000.
    retryDelay = next > 600000 ? 600000 : (next < 2000 ? 2000 : next);
    Log.e("CloudConnection", "connect failed");
  }
}
