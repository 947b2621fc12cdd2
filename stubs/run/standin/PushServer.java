package standin;

import com.brarofen.base.utils.SignatureUtils;
import com.brarofen.cloud.protocol.ClientInfo;
import com.brarofen.cloud.protocol.CommandMessage;
import com.brarofen.cloud.protocol.CommandResponse;
import com.brarofen.cloud.protocol.CommandType;
import com.brarofen.cloud.protocol.ErrorCode;
import com.brarofen.cloud.protocol.KEY;
import com.brarofen.cloud.protocol.KeyValue;
import com.brarofen.cloud.protocol.LongValue;
import com.google.gson.Gson;
import com.squareup.wire.ByteString;
import com.squareup.wire.Wire;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the push server (it can't be reached here): the TCP command server that the SDK's
 * push service keeps a connection to (command-directory.services.example:10482, here 127.0.0.1 at
 * the port the code names), and push.example's HTTP side (the pending list /v3/list and the
 * delivery callback /v3/ack), added to a {@link StandInServer}.
 * <p>
 * Frames are [int32 length][int32 flags][Wire body]: the client sends CommandMessage with flags 0;
 * this server answers CommandResponse with flag 0x10000000. CT_LOGIN (ClientInfo, its signature
 * checked), CT_ACCOUNT (the account's auth, which ties the connection to that account) and
 * CT_HEARTBEAT are answered; CT_PUSH and CT_RECONNECT are sent by {@link #push} and
 * {@link #reconnect}. A pushed entity stays on the account's pending list until its callback
 * acknowledges it.
 */
public class PushServer {
  public static final int PORT = 10482;
  private static final int RESPONSE = 0x10000000;

  /** One client connection. */
  public static class Session {
    final Socket socket;
    final DataOutputStream out;
    public volatile String udid;
    public volatile String auth;
    public volatile int heartbeats;

    Session(Socket socket) throws IOException {
      this.socket = socket;
      this.out = new DataOutputStream(socket.getOutputStream());
    }

    synchronized void send(CommandResponse response) throws IOException {
      byte[] body = response.toByteArray();
      out.writeInt(body.length);
      out.writeInt(RESPONSE);
      out.write(body);
      out.flush();
    }
  }

  private static class Pending {
    final long id;
    final String account;
    final String json;

    Pending(long id, String account, String json) {
      this.id = id;
      this.account = account;
      this.json = json;
    }
  }

  private final int port;
  private ServerSocket server;
  private final Wire wire = new Wire();
  private final Gson gson = new Gson();
  private static final AtomicLong ids = new AtomicLong(1);
  public final List<Session> sessions = new CopyOnWriteArrayList<Session>();
  private final List<Pending> pending = new CopyOnWriteArrayList<Pending>();

  public PushServer() {
    this(PORT);
  }

  public PushServer(int port) {
    this.port = port;
  }

  /** The server last started, which the SDK server stand-in hands the players' messages to. */
  public static volatile PushServer running;

  public PushServer start() throws IOException {
    running = this;
    server = new ServerSocket();
    server.setReuseAddress(true);
    server.bind(new InetSocketAddress("127.0.0.1", port));
    Thread accept = new Thread(new Runnable() {
      @Override
      public void run() {
        while (!server.isClosed()) {
          try {
            final Session s = new Session(server.accept());
            sessions.add(s);
            Thread t = new Thread(new Runnable() {
              @Override
              public void run() {
                serve(s);
              }
            }, "push-standin-session");
            t.setDaemon(true);
            t.start();
          } catch (IOException e) {
            // closed
          }
        }
      }
    }, "push-standin-accept");
    accept.setDaemon(true);
    accept.start();
    return this;
  }

  public void stop() throws IOException {
    if (running == this) {
      running = null;
    }
    server.close();
    drop();
  }

  public int port() {
    return server.getLocalPort();
  }

  /** Adds the HTTP side (pending list and delivery callback) to the HTTP stand-in. */
  public PushServer addTo(StandInServer http) {
    http.add("/v3/list", new HttpHandler() {
      @Override
      public void handle(HttpExchange ex) throws IOException {
        String account = cookie(ex, "wdj_auth");
        // One string per entity batch, each a JSON array of entities.
        List<String> batches = new ArrayList<String>();
        for (Pending p : pending) {
          if (p.account.equals(account)) {
            batches.add("[" + p.json + "]");
          }
        }
        StandInServer.json(ex, gson.toJson(batches));
      }
    });
    http.add("/v3/ack", new HttpHandler() {
      @Override
      public void handle(HttpExchange ex) throws IOException {
        String id = StandInServer.params(ex, StandInServer.body(ex)).get("id");
        for (Pending p : pending) {
          if (String.valueOf(p.id).equals(id)) {
            pending.remove(p);
          }
        }
        StandInServer.json(ex, "{}");
      }
    });
    return this;
  }

  /**
   * Pushes a message entity (msgType 256, targeted) with the given fields to the account: over
   * every connection logged in with that account's auth, and onto its pending list until the
   * client's callback acknowledges it. Returns the number of connections it was sent to.
   */
  public int push(String account, Map<String, Object> fields) throws IOException {
    long id = ids.getAndIncrement();
    Map<String, Object> entity = new LinkedHashMap<String, Object>();
    entity.put("msgType", 256);
    entity.put("destType", 2);
    entity.put("srcChannel", "mario");
    Map<String, Object> callback = new LinkedHashMap<String, Object>();
    callback.put("url", "http://push.example/v3/ack?id=" + id);
    entity.put("callback", callback);
    entity.putAll(fields);
    String json = gson.toJson(entity);
    pending.add(new Pending(id, account, json));
    return send(account, "[" + json + "]");
  }

  /** Sends a JSON array of entities as one CT_PUSH to the account's connections; returns how many. */
  public int send(String account, String entities) throws IOException {
    int sent = 0;
    for (Session s : sessions) {
      if (account.equals(s.auth)) {
        s.send(response(CommandType.CT_PUSH, 0, ErrorCode.EC_SUCCESS,
            item(KEY.KEY_PUSH_ITEM, entities.getBytes(StandardCharsets.UTF_8))));
        sent++;
      }
    }
    return sent;
  }

  /**
   * A player's message (as the SDK server stand-in keeps it), pushed to the receiving player's
   * account by the running push server, if one runs.
   */
  public static void message(String account, long messageId, String content, String systemContent,
      String sourceId, String destinationId) {
    PushServer server = running;
    if (server == null) {
      return;
    }
    Map<String, Object> fields = new LinkedHashMap<String, Object>();
    fields.put("messageId", messageId);
    fields.put("messageContent", content);
    fields.put("systemContent", systemContent);
    fields.put("sourceId", sourceId);
    fields.put("sourceIdType", 0);
    fields.put("destinationId", destinationId);
    fields.put("destinationIdType", 0);
    try {
      server.push(account, fields);
    } catch (IOException e) {
      // a connection that broke: the message stays on the pending list
    }
  }

  /** Tells every connection to reconnect to host:port after waitMs. */
  public void reconnect(String host, int port, long waitMs) throws IOException {
    for (Session s : sessions) {
      s.send(response(CommandType.CT_RECONNECT, 0, ErrorCode.EC_SUCCESS,
          item(KEY.KEY_RECONNECT_SERVER, (host + ":" + port).getBytes(StandardCharsets.UTF_8)),
          item(KEY.KEY_WAIT_TIME, new LongValue.Builder().value(waitMs).build().toByteArray())));
    }
  }

  /** Closes every connection from the server side. */
  public void drop() {
    for (Session s : sessions) {
      close(s);
    }
  }

  /** How many pushed entities the account has not acknowledged. */
  public int pending(String account) {
    int n = 0;
    for (Pending p : pending) {
      if (p.account.equals(account)) {
        n++;
      }
    }
    return n;
  }

  /** The session that logged in with this account's auth most recently, or null. */
  public Session session(String account) {
    Session found = null;
    for (Session s : sessions) {
      if (account.equals(s.auth)) {
        found = s;
      }
    }
    return found;
  }

  private void serve(Session s) {
    try {
      DataInputStream in = new DataInputStream(s.socket.getInputStream());
      while (true) {
        int length = in.readInt();
        in.readInt(); // flags: 0 from the client
        byte[] body = new byte[length];
        in.readFully(body);
        CommandMessage cmd = wire.parseFrom(body, CommandMessage.class);
        ErrorCode result = ErrorCode.EC_SUCCESS;
        switch (cmd.type) {
          case CT_LOGIN:
            ClientInfo info = wire.parseFrom(value(cmd, KEY.KEY_CLIENT_INFO), ClientInfo.class);
            if (info.accountName.isEmpty()
                || !SignatureUtils.sign(info.accountName).equals(info.signature)) {
              result = ErrorCode.EC_FAILED;
            } else {
              s.udid = info.accountName;
            }
            break;
          case CT_ACCOUNT:
            byte[] auth = value(cmd, KEY.KEY_ACCOUNT_AUTH);
            if (s.udid == null || auth == null) {
              result = ErrorCode.EC_FAILED;
            } else {
              s.auth = new String(auth, StandardCharsets.UTF_8);
            }
            break;
          case CT_HEARTBEAT:
            s.heartbeats++;
            break;
          default:
            result = ErrorCode.EC_FAILED;
            break;
        }
        s.send(response(cmd.type, cmd.sequenceNumber, result));
      }
    } catch (IOException e) {
      // the connection ended
    } finally {
      close(s);
    }
  }

  private void close(Session s) {
    sessions.remove(s);
    try {
      s.socket.close();
    } catch (IOException e) {
      // already closed
    }
  }

  private static byte[] value(CommandMessage cmd, KEY key) {
    for (KeyValue kv : cmd.items) {
      if (kv.key == key) {
        return kv.value.toByteArray();
      }
    }
    return null;
  }

  private static KeyValue item(KEY key, byte[] value) {
    return new KeyValue.Builder().key(key).value(ByteString.of(value)).create();
  }

  private static CommandResponse response(CommandType type, int seq, ErrorCode code,
      KeyValue... items) {
    return new CommandResponse.Builder().type(type).sequenceNumber(seq).errorCode(code)
        .items(Arrays.asList(items)).build();
  }

  private static String cookie(HttpExchange ex, String name) {
    String header = ex.getRequestHeaders().getFirst("Cookie");
    if (header != null) {
      for (String part : header.split(";")) {
        String[] kv = part.trim().split("=", 2);
        if (kv.length == 2 && kv[0].equals(name)) {
          return kv[1];
        }
      }
    }
    return "";
  }
}
