/*
 * Parses a JSON array of push entities and queues the ones it can type onto one static background
 * looper thread, which runs them through this instance's filters, may call each entity's HTTP
 * callback, and logs events. Each element is first read as the base entity to learn its msgType,
 * then read again as the class registered for that type in a static map. Construction blocks until
 * the shared thread's handler exists, and handleJson needs that handler. Unparsable, zero-type or
 * unregistered elements end in UnknownPushEntityFormatException, though with the last two the
 * valid elements are queued first.
 */
package com.brarofen.push.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.google.gson.Gson;
import com.brarofen.log.EventLogger;
import com.brarofen.push.PushFilter;
import com.brarofen.push.protocol.PushEntityV1;
import com.brarofen.push.protocol.StandardPushEntity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

import com.brarofen.base.http.HttpClientUtil;

public class PushEntityHandler {

  public static class UnknownPushEntityFormatException extends Exception {

    private static final long serialVersionUID = -1160467321419375499L;

    public UnknownPushEntityFormatException(String message) {
      super(message);
    }

  }

  /**
   * Created and started by the first init and shared by every instance.
   */
  private static WorkThread workThread;

  /**
   * Checked in insertion order by dispatch; the constructor adds one filter.
   */
  private List<PushFilter> filters;
  private Context context;
  /**
   * Static map from msgType to entity class, shared by all instances; insertion order is kept.
   */
  private static Map<Integer, Class<? extends StandardPushEntity>> entityTypes =
      new LinkedHashMap<Integer, Class<? extends StandardPushEntity>>();

  /**
   * The first class registered for a type wins; later registrations for it are ignored.
   */
  public static synchronized void register(int msgType, Class<? extends StandardPushEntity> clz) {
    if (!entityTypes.containsKey(msgType)) {
      entityTypes.put(msgType, clz);
    }
  }

  private synchronized void init(Context context) {
    this.context = context;
    filters = new LinkedList<PushFilter>();
    // Seeds types 0, 1 and 2 only when key 0 is absent, so a prior register(0, ...) also skips
    // seeding 1 and 2.
    if (!entityTypes.containsKey(0)) {
      entityTypes.put(0,
          PushEntityV1.class);
      entityTypes.put(1,
          PushEntityV1.class);
      entityTypes.put(2,
          PushEntityV1.class);
    }
    if (workThread == null) {
      workThread = new WorkThread();
      workThread.start();
    }
    try {
      // the work thread's handler is set once its looper is prepared
      workThread.ready.await();
    } catch (InterruptedException e) {
      // Restores the interrupt flag; init then returns without waiting, so the handler may still
      // be unset.
      Thread.currentThread().interrupt();
    }
  }

  public PushEntityHandler(Context context, PushFilter filter) {
    init(context);
    filters.add(filter);
  }

  /**
   * For example, an array whose first element has msgType 1 and whose second has an unregistered
   * msgType 7 queues the first, then throws.
   */
  public void handleJson(String content) throws UnknownPushEntityFormatException {
    List<StandardPushEntity> pushEntities = new LinkedList<StandardPushEntity>();
    Gson gson = new Gson();
    boolean ignoreUnknownEntity = false;
    try {
      JSONArray array = new JSONArray(content);
      for (int i = 0; i < array.length(); i++) {
        try {
          // First pass only reads msgType; the entity is parsed again below as its registered
          // class.
          StandardPushEntity pe = gson.fromJson(array.getString(i), StandardPushEntity.class);
          // msgType 为 0 时视为无效实体
          if (pe == null || pe.getMsgType() == 0) {
            Log.d("PushEntityHandler", "Process push entity, wrong entity: " + pe);
            ignoreUnknownEntity = true;
          } else {
            if (!entityTypes.containsKey(pe.getMsgType())) {
              Log.d("PushEntityHandler", "Process push entity, wrong entity: " + pe +
                  " for unregister msgType");
              ignoreUnknownEntity = true;
            } else {
              pe = gson.fromJson(array.getString(i), entityTypes.get(pe.getMsgType()));
              pushEntities.add(pe);
            }
          }
        } catch (Exception e) {
          Log.d("PushEntityHandler", "Process push entity, wrong entities: " + e.toString());
          // One unparsable element aborts the whole call before anything is queued.
          throw new UnknownPushEntityFormatException("Unknown entities json");
        }
      }
    } catch (Exception e) {
      Log.d("PushEntityHandler", "Process push entity, wrong entities: " + e.toString());
      // Also catches the inner exception above, so callers always see this message for parse
      // failures.
      throw new UnknownPushEntityFormatException("Unknown entity json");
    }
    // Reached when the array is empty or every element was rejected.
    if (pushEntities.isEmpty()) {
      Log.d("PushEntityHandler", "Process push entity, empty entities");
      throw new UnknownPushEntityFormatException("Empty entities");
    } else {
      // 10000: dispatch the parsed entities on the work thread, with this handler's filters
      Message message = Message.obtain(workThread.handler,
          10000, new Pair<PushEntityHandler, List<StandardPushEntity>>(this, pushEntities));
      if (!workThread.handler.sendMessage(message)) {
        if (!workThread.isAlive()) {
          workThread.start();
        }
        Log.d("PushEntityHandler", "Process push entity, send msg to work thread failure " +
            workThread.isAlive());
      }
    }
    // Thrown after queuing, so callers cannot tell from the exception alone whether some entities
    // were dispatched.
    if (ignoreUnknownEntity) {
      throw new UnknownPushEntityFormatException("Unknown entity json");
    }
  }

  /**
   * Runs on the work thread via WorkHandler; per-entity results are discarded.
   */
  void dispatchAll(List<StandardPushEntity> pushEntities) {
    for (StandardPushEntity pushEntity : pushEntities) {
      dispatch(pushEntity);
    }
  }

  /**
   * The first filter that accepts decides the result: a failed callback logs an ignore event and
   * returns false, and otherwise true needs bit 2 of destType, so destType 3 gives true and
   * destType 1 gives false. Each filter that rejects first logs a received event; if none accepts,
   * or there are none, the result is false.
   */
  private boolean dispatch(StandardPushEntity pushEntity) {
    String channel = pushEntity.getSrcChannel() == null ? "unknown" : pushEntity.getSrcChannel();
    Map<String, String> param = new HashMap<String, String>();
    param.put("ver", "1");
    param.put("accept", String.valueOf(2));
    param.put("type", String.valueOf(pushEntity.getMsgType()));
    param.put("channel", channel);
    for (PushFilter filter : filters) {
      if (filter.accept(context, pushEntity)) {
        Log.d("PushEntityHandler", "Process push entity, which type is " +
            pushEntity.getMsgType());
        StandardPushEntity.Callback callback = pushEntity.getCallback();
        if (callback != null) {
          if (!sendCallback(callback)) {
            param.put("reason", "CALLBACK_FAILED");
            EventLogger.getInstance().logEvent("content", "push",
                "ignore", param);
            return false;
          }
        }
        // Destination type bit 2 marks entities targeted at the client
        if ((pushEntity.getDestType() & 2) == 0) {
          Log.d("PushEntityHandler", "Un-target push entity, which is " + pushEntity.getDestType());
          EventLogger.getInstance().logEvent("content", "push", "received", param);
          return false;
        }
        EventLogger.getInstance().logEvent("content", "push", "received", param);
        return true;
      } else {
        EventLogger.getInstance().logEvent("content", "push", "received", param);
      }
    }
    Log.d("PushEntityHandler", "Unknown push entity type, " +
        "which is " + pushEntity.getMsgType());
    return false;
  }

  /**
   * Sends a GET when there are no parameters, otherwise a POST with a UTF-8 form body, then adds
   * any headers.
   */
  public boolean sendCallback(StandardPushEntity.Callback callback) {
    Log.d("PushEntityHandler", "Callback for push message, " + callback);
    HttpRequestBase request;
    if (callback.getParameters() == null) {
      request = new HttpGet(callback.getUrl());
    } else {
      request = new HttpPost(callback.getUrl());
      List<NameValuePair> nvps = new ArrayList<NameValuePair>();
      for (StandardPushEntity.Callback.Pair p : callback.getParameters()) {
        nvps.add(new BasicNameValuePair(p.getKey(), p.getValue()));
      }
      try {
        ((HttpPost) request).setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
      } catch (UnsupportedEncodingException e) {
        Log.d("PushEntityHandler", "Build http request failed");
        return false;
      }
    }
    if (callback.getHeaders() != null) {
      for (StandardPushEntity.Callback.Pair h : callback.getHeaders()) {
        request.addHeader(h.getKey(), h.getValue());
      }
    }
    HttpClient client = new DefaultHttpClient();
    client = HttpClientUtil.wrap(client);
    boolean result = false;
    try {
      HttpResponse response = client.execute(request);
      Log.d("PushEntityHandler", "Send http request completed, " +
          "response is " + response.getStatusLine().getStatusCode() +
          ", and request is " + request);
      // Only status 200 counts as success; any exception while executing leaves the result false.
      result = response.getStatusLine().getStatusCode() == HttpStatus.SC_OK;
    } catch (Exception e) {
      Log.d("PushEntityHandler", "Send http request failed, " + request);
    }
    return result;
  }

  /**
   * Inner class, so each instance is tied to the PushEntityHandler whose init created it, which
   * getOwner returns.
   */
  class WorkThread extends Thread {

    public Handler handler;
    final CountDownLatch ready = new CountDownLatch(1);

    PushEntityHandler getOwner() {
      return PushEntityHandler.this;
    }

    @Override
    public void run() {
      // Must precede creating the handler, whose no-argument constructor binds to this thread's
      // looper.
      Looper.prepare();
      handler = new WorkHandler(this);
      // Released only after handler is assigned, so threads waiting in init see a usable handler.
      ready.countDown();
      // Blocks here processing queued messages until the looper quits.
      Looper.loop();
    }
  }

}
