package com.brarofen.mariosdk.push;

import static org.junit.Assert.assertEquals;

import com.brarofen.cloud.CloudClient;
import com.brarofen.cloud.command.AccountCommand;
import com.brarofen.cloud.command.CommandListener;
import com.brarofen.cloud.protocol.CommandResponse;

import org.jboss.netty.channel.Channel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.PushServer;

/**
 * The push connection's heartbeat: when nothing has been written for the idle time, the idle
 * handler that PushService puts in the pipeline sends CT_HEARTBEAT, and the server answers it.
 * (PushService waits 300 s; here the client is given 1 s.)
 */
@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest {

  private static long timerThreads() {
    return Thread.getAllStackTraces().keySet().stream()
        .filter(t -> t.getName().startsWith("Hashed wheel timer")).count();
  }

  @Test
  public void idleConnectionSendsHeartbeats() throws Exception {
    PushServer before = PushServer.running;
    PushServer server = new PushServer(0).start();
    CloudClient client = new CloudClient("127.0.0.1", server.port(), new CommandListener() {
      @Override
      public void onConnected(Channel channel) {
        channel.write(new AccountCommand("heartbeat-auth"));
      }

      @Override
      public void onResponse(Channel channel, CommandResponse response) {
      }

      @Override
      public void onDisconnected(Channel channel) {
      }
    }, new HeartbeatIdleHandler(null));
    client.setIdleTimeout(1);
    try {
      client.connect(false);
      PushServiceTest.await(() -> !server.sessions.isEmpty() && server.sessions.get(0).heartbeats >= 2);
      // A new connection keeps to the one idle timer thread.
      final PushServer.Session first = server.sessions.get(0);
      long timers = timerThreads();
      client.connect(false);
      PushServiceTest.await(() -> !server.sessions.isEmpty() && server.sessions.get(0) != first);
      assertEquals(timers, timerThreads());
    } finally {
      client.disconnect();
      server.stop();
      PushServer.running = before;
    }
  }
}
