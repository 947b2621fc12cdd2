package com.brarofen.base.http;

import org.apache.http.client.HttpClient;

/**
 * Hands Volley's HttpClientStack a client that goes where ServerSetting points it.
 */
public class HttpClientAdapter {

  public static HttpClient wrap(HttpClient client) {
    return HttpClientUtil.wrap(client);
  }
}
