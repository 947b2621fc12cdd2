package com.brarofen.rpc.http.client;

import com.brarofen.base.config.ServerSetting;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * Sends requests over HttpURLConnection: GET with the parameters in the query, POST as a form. The
 * URL goes through ServerSetting. A status other than 2xx is an ExecutionException.
 */
public class DefaultDataApi extends AbstractDataApi {
  private static final int TIMEOUT = 15000;

  /** cacheDir: where the caller keeps its data; answers are not cached here. */
  public DefaultDataApi(String cacheDir) {
  }

  @Override
  protected String send(AbstractHttpRequestBuilder request) throws Exception {
    String query = encode(request.getParams());
    String url = ServerSetting.url(request.getUrl());
    boolean post = request.getMethod() == AbstractHttpRequestBuilder.Method.POST;
    if (!post && query.length() > 0) {
      url += (url.indexOf('?') < 0 ? "?" : "&") + query;
    }
    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
    try {
      conn.setConnectTimeout(TIMEOUT);
      conn.setReadTimeout(TIMEOUT);
      conn.setRequestMethod(post ? "POST" : "GET");
      String cookie = request.getCookie();
      if (cookie != null) {
        conn.setRequestProperty("Cookie", cookie);
      }
      if (post) {
        byte[] body = query.getBytes("UTF-8");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        conn.setFixedLengthStreamingMode(body.length);
        OutputStream out = conn.getOutputStream();
        out.write(body);
        out.close();
      }
      int status = conn.getResponseCode();
      if (status < 200 || status >= 300) {
        throw new ExecutionException(new IOException("HTTP " + status + " for " + url));
      }
      return read(conn.getInputStream());
    } finally {
      conn.disconnect();
    }
  }

  private static String encode(Map<String, String> params) throws IOException {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, String> e : params.entrySet()) {
      if (e.getValue() == null) {
        continue;
      }
      if (sb.length() > 0) {
        sb.append('&');
      }
      sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
          .append(URLEncoder.encode(e.getValue(), "UTF-8"));
    }
    return sb.toString();
  }

  private static String read(InputStream in) throws IOException {
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[8192];
      for (int n; (n = in.read(buf)) > 0;) {
        out.write(buf, 0, n);
      }
      return new String(out.toByteArray(), "UTF-8");
    } finally {
      in.close();
    }
  }
}
