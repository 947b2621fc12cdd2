/*
 * Timer task for one reconnect attempt: it starts an asynchronous connect to the manager's current
 * host and port and lets ReconnectFutureListener handle the result.
 */
package com.brarofen.mariosdk.push;

import android.util.Log;

import java.net.InetSocketAddress;
import java.util.TimerTask;

class ReconnectTask extends TimerTask {

  final ReconnectManager reconnector;

  ReconnectTask(ReconnectManager manager) {
    reconnector = manager;
  }

  @Override
  public void run() {
    // Skips the attempt if the manager was stopped after the task was queued.
    if (!reconnector.running.get()) {
      return;
    }
    Log.d("Reconnect", "reconnect to " + reconnector.host + ":"
        + reconnector.port + " after "
        + reconnector.retryDelay + ", instance is " + reconnector);

    try {
      reconnector.bootstrap.connect(
          new InetSocketAddress(reconnector.host, reconnector.port))
          .addListener(new ReconnectFutureListener(this));
    } catch (Exception ignored) {
      // A connect that throws right away only grows the delay; no new attempt is queued from here.
      reconnector.increaseBackoff();
    }
  }
}
