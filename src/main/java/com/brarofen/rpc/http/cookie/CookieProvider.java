package com.brarofen.rpc.http.cookie;

/**
 * Gives the Cookie header value sent with a request that needs authentication.
 */
public interface CookieProvider {
  String getCookie();
}
