package com.brarofen.cloud;

import static org.junit.Assert.assertEquals;

import com.brarofen.cloud.command.AccountCommand;
import com.brarofen.cloud.command.Command;
import com.brarofen.cloud.command.CommandListener;
import com.brarofen.cloud.command.LoginCommand;
import com.brarofen.cloud.protocol.CommandResponse;
import com.brarofen.cloud.protocol.CommandType;
import com.brarofen.cloud.protocol.ErrorCode;

import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jboss.netty.channel.Channel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PushServer;

/**
 * The cloud client against the push stand-in: the login command's answer reaches its callback,
 * a response the server starts goes to the listener, and a redirect moves the connection.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudClientTest {
  private final BlockingQueue<Object> events = new LinkedBlockingQueue<Object>();

  private final CommandListener listener = new CommandListener() {
    @Override
    public void onConnected(Channel channel) {
      channel.write(new LoginCommand(RuntimeEnvironment.getApplication(), "udid-1", "", "model",
          "1.0", callback));
    }

    @Override
    public void onResponse(Channel channel, CommandResponse response) {
      events.add(response.type);
    }

    @Override
    public void onDisconnected(Channel channel) {
      events.add("disconnected");
    }
  };

  private final Command.Callback callback = new Command.Callback() {
    @Override
    public void onSuccess(Channel channel) {
      events.add("login");
      channel.write(new AccountCommand("auth-1"));
    }

    @Override
    public void onError(Channel channel, ErrorCode errorCode) {
      events.add(errorCode);
    }
  };

  private Object next() throws InterruptedException {
    return events.poll(10, TimeUnit.SECONDS);
  }

  @Test
  public void logsInReceivesPushAndFollowsRedirect() throws Exception {
    PushServer server = new PushServer(0).start();
    PushServer other = new PushServer(0).start();
    CloudClient client = new CloudClient("127.0.0.1", server.port(), listener, null);
    try {
      client.connect(false);
      assertEquals("login", next());
      long end = System.currentTimeMillis() + 5000;
      while (server.session("auth-1") == null && System.currentTimeMillis() < end) {
        Thread.sleep(20);
      }
      assertEquals(1, server.push("auth-1", Collections.<String, Object>singletonMap("messageId", 7)));
      assertEquals(CommandType.CT_PUSH, next());

      server.reconnect("127.0.0.1", other.port(), 0);
      // The library closes the channel before it hands the redirect on.
      assertEquals("disconnected", next());
      assertEquals(CommandType.CT_RECONNECT, next());
    } finally {
      client.disconnect();
      server.stop();
      other.stop();
    }
  }
}
