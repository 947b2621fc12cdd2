package com.brarofen.mariosdk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.brarofen.mariosdk.api.WandouGames;
import com.brarofen.mariosdk.api.callback.OnMessageReceivedListener;
import com.brarofen.mariosdk.api.model.MessageEntity;
import com.brarofen.mariosdk.api.model.WandouMessage;
import com.brarofen.push.handler.PushEntityHandler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import standin.PushServer;
import standin.SdkLogin;
import standin.SdkServer;
import standin.StandInServer;

/**
 * Messages through the push connection: a WandouGames made by its Builder, a registered message
 * listener, the push stand-in on 127.0.0.1 and the SDK server stand-in that sendMessage reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
  static final long APP_KEY = 100000001L;
  static final String SECRET = "lordland-wdj-secret";

  static StandInServer http;
  static PushServer push;

  private final Application app = RuntimeEnvironment.getApplication();
  private final BlockingQueue<MessageEntity> received = new LinkedBlockingQueue<MessageEntity>();
  private final OnMessageReceivedListener listener = new OnMessageReceivedListener() {
    @Override
    public void onMessageReceived(MessageEntity message) {
      received.add(message);
    }
  };
  private WandouGames games;
  private ServiceController<PushService> service;

  @Before
  public void setUp() throws Exception {
    if (http == null) {
      http = new StandInServer();
      SdkServer.addTo(http);
      SdkServer.addApp(APP_KEY, SECRET);
      push = new PushServer().addTo(http).start();
      http.start();
    }
    System.setProperty("wdj.server", http.address());
    PushServer.running = push;
    games = new WandouGames.Builder(app, APP_KEY, SECRET).create();
  }

  @After
  public void tearDown() {
    unregister();
  }

  @AfterClass
  public static void stopServers() throws Exception {
    push.stop();
    http.stop();
    http = null;
  }

  /** Unregisters the listener and, as Android would, stops the service that this stops. */
  private void unregister() {
    games.unregisterMessageListener(listener);
    if (service != null) {
      assertEquals(PushService.class.getName(),
          shadowOf(app).getNextStoppedService().getComponent().getClassName());
      service.destroy();
      service = null;
    }
  }

  /** Registers the listener and, as Android would, runs the service that it starts. */
  private void register() {
    games.registerMessageListener(listener);
    Intent started = shadowOf(app).getNextStartedService();
    assertEquals(PushService.class.getName(), started.getComponent().getClassName());
    service = Robolectric.buildService(PushService.class, started).create().startCommand(0, 1);
  }

  static void await(Callable<Boolean> condition) throws Exception {
    for (int i = 0; i < 750; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.call()) {
        return;
      }
      Thread.sleep(20);
    }
    fail("timed out");
  }

  private MessageEntity next() throws InterruptedException {
    return received.poll(15, TimeUnit.SECONDS);
  }

  private void send(long to, String text) throws Exception {
    games.sendMessage(new WandouMessage.Builder(to, text, 3600L).create(), null);
  }

  @Test
  public void connectsLogsInAndHandsPushedMessagesToTheListener() throws Exception {
    final SdkServer.Player me = SdkLogin.logIn("pushPlayer");
    register();
    await(() -> push.session(me.auth) != null);

    send(me.uid, "hello over push");
    MessageEntity message = next();
    assertEquals("hello over push", message.getMessageContent());
    assertEquals(String.valueOf(me.uid), message.getSourceId());
    assertEquals(String.valueOf(me.uid), message.getDestinationId());

    // An entity of a type nobody registered, first in a batch, does not drop the rest.
    push.send(me.auth, "[{\"msgType\":77,\"destType\":2},"
        + "{\"msgType\":256,\"destType\":2,\"messageContent\":\"second in the batch\"}]");
    assertEquals("second in the batch", next().getMessageContent());

    // No listener left: push stops and the connection ends.
    unregister();
    await(() -> push.session(me.auth) == null);
  }

  @Test
  public void eachEntityHandlerDispatchesThroughItsOwnFilter() throws Exception {
    final BlockingQueue<Integer> seen = new LinkedBlockingQueue<Integer>();
    new PushEntityHandler(app, (context, entity) -> false);
    new PushEntityHandler(app, (context, entity) -> seen.add(entity.getMsgType()))
        .handleJson("[{\"msgType\":1,\"destType\":2}]");
    assertEquals(Integer.valueOf(1), seen.poll(5, TimeUnit.SECONDS));
  }

  @Test
  public void droppedOrRedirectedConnectionReconnects() throws Exception {
    final SdkServer.Player me = SdkLogin.logIn("reconnectPlayer");
    register();
    await(() -> push.session(me.auth) != null);

    push.drop();
    await(() -> push.session(me.auth) != null);
    send(me.uid, "after the drop");
    assertEquals("after the drop", next().getMessageContent());

    final PushServer other = new PushServer(0).start();
    try {
      push.reconnect("127.0.0.1", other.port(), 0);
      await(() -> other.session(me.auth) != null);
      send(me.uid, "on the new server");
      assertEquals("on the new server", next().getMessageContent());
    } finally {
      other.stop();
      PushServer.running = push;
    }
  }

  @Test
  public void pendingMessagesAreFetchedOverHttpWhenPushStarts() throws Exception {
    SdkServer.Player receiver = SdkLogin.logIn("pendingReceiver");
    SdkServer.Player sender = SdkLogin.logIn("pendingSender");
    send(receiver.uid, "while you were away");
    await(() -> push.pending(receiver.auth) == 1);

    SdkLogin.logIn(receiver);
    register();
    MessageEntity message = next();
    assertEquals("while you were away", message.getMessageContent());
    assertEquals(String.valueOf(sender.uid), message.getSourceId());
    // The entity's callback tells the server it arrived.
    await(() -> push.pending(receiver.auth) == 0);
    assertNull(received.poll(1, TimeUnit.SECONDS));
  }
}
