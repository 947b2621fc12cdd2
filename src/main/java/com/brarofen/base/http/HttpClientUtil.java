package com.brarofen.base.http;

import org.apache.http.client.HttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Gives the library's HTTP clients their connect and read timeouts.
 */
public class HttpClientUtil {

  private static final int TIMEOUT_MS = 30 * 1000;

  public static HttpClient wrap(HttpClient client) {
    HttpParams params = client.getParams();
    HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MS);
    HttpConnectionParams.setSoTimeout(params, TIMEOUT_MS);
    return client;
  }
}
