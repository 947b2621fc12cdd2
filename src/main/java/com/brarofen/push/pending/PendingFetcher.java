/*
 * Fetches push entities that were not delivered earlier from an HTTP endpoint and feeds each
 * element of the returned JSON array, as a string, into a PushEntityHandler. fetchPending blocks
 * the calling thread, while fetchPendingAsync runs it on a new thread for each call and reports
 * the result to an optional listener. The request sends the device id, app version name and
 * network kind, plus an auth cookie when one is given.
 */
package com.brarofen.push.pending;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.brarofen.base.http.HttpClientUtil;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.push.handler.PushEntityHandler;

import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

public class PendingFetcher {

  public interface FetchListener {
    void onResult(boolean result);
  }

  private Context context;
  private String did;
  private PushEntityHandler handler;

  public PendingFetcher(Context context, String did, PushEntityHandler handler) {
    this.context = context;
    this.did = did;
    this.handler = handler;
  }

  /**
   * 拉取历史未到达的推送，阻塞线程，建议放到异步线程或者阻塞队列中执行
   *
   * @param auth 身份信息
   * @return 是否拉取成功，由于网络或者参数等原因可能是 false
   */
  public boolean fetchPending(String auth) {
    Log.d("PushPending", "Start fetch pending push request");
    boolean success = false;
    HttpClient client = new DefaultHttpClient();
    client = HttpClientUtil.wrap(client);
    try {
      // Any state other than a Wi-Fi connection, including no network, is reported as mobile.
      String networkType = NetworkUtil.isWifiConnected(context) ? "wifi" : "mobile";
      String version = SystemUtil.getVersionName(context);
      String url = "https://push.example/v3/list?status=0" +
          "&did=" + URLEncoder.encode(did, "UTF-8") +
          "&version=" + URLEncoder.encode(version, "UTF-8") +
          "&network=" + networkType;
      HttpGet request = new HttpGet(url);
      // A null or empty auth sends the request without the cookie.
      if (!TextUtils.isEmpty(auth)) {
        request.addHeader("Cookie", "wdj_auth=" + auth);
      }
      Log.d("PushPending", "Fetch pending push v3 started, did is " + did + ", auth is " + TextUtils.isEmpty(auth));
      HttpResponse response = client.execute(request);
      // Any status other than 200 leaves the result false.
      if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
        Log.d("PushPending", "Fetch pending push v3 failed, http error: " +
            response.getStatusLine().getStatusCode());
      } else {
        byte[] bytes = EntityUtils.toByteArray(response.getEntity());
        // handleJson parses its input as a JSON array, so each element here is expected to be an
        // array, read back as its JSON text.
        JSONArray array = new JSONArray(new String(bytes, "utf-8"));
        // An empty array means nothing was pending, yet the result is still false.
        if (array.length() == 0) {
          Log.d("PushPending", "Fetch pending push v3 finished, " +
              "no content");
        } else {
          for (int i = 0; i < array.length(); i++) {
            String content = array.getString(i);
            try {
              handler.handleJson(content);
            } catch (Exception e) {
              Log.d("PushPending", "Fetch pending push v3 finished, " +
                  "format error: ");
            }
          }
          // True once a non-empty array was read, even if every element failed in handleJson.
          success = true;
        }
      }
    } catch (Exception e) {
      Log.d("PushPending", "Fetch pending push v3 failed, request error: " +
          e.getMessage());
    } finally {
      // Runs on success and failure alike, releasing the client's connections.
      if (client != null && client.getConnectionManager() != null) {
        client.getConnectionManager().shutdown();
      }
    }
    return success;
  }

  public void fetchPendingAsync(String auth, PendingFetcher.FetchListener listener) {
    new FetchThread(auth, listener).start();
  }

  /**
   * The listener is called on this new thread, not on the caller's thread.
   */
  private class FetchThread extends Thread {

    private String auth;
    private FetchListener listener;

    public FetchThread(String auth, FetchListener listener) {
      this.auth = auth;
      this.listener = listener;
    }

    @Override
    public void run() {
      boolean result = fetchPending(auth);
      if (listener != null) {
        listener.onResult(result);
      }
    }
  }

}
