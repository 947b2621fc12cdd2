package com.brarofen.base.config;

import android.net.Uri;
import android.text.TextUtils;

/**
 * The one setting that points the code's servers elsewhere: the system property "wdj.server", as
 * host or host:port (e.g. 127.0.0.1:8080). Unset, every host stays the one that the code names. Set,
 * every HTTP(S) URL goes to http://host:port with its path and query kept, and every raw connection
 * goes to that host at the port the code names.
 */
public final class ServerSetting {
  public static final String PROPERTY = "wdj.server";
  /** Names the public key (Base64 X.509) that the server signs with, for key(String). */
  public static final String KEY_PROPERTY = "wdj.server.key";

  private ServerSetting() {
  }

  private static String server() {
    return System.getProperty(PROPERTY);
  }

  public static String url(String url) {
    String server = server();
    if (TextUtils.isEmpty(server) || url == null) {
      return url;
    }
    Uri uri = Uri.parse(url);
    return uri.buildUpon().scheme("http").encodedAuthority(server).build().toString();
  }

  public static String host(String host) {
    String server = server();
    if (TextUtils.isEmpty(server)) {
      return host;
    }
    int colon = server.indexOf(':');
    return colon < 0 ? server : server.substring(0, colon);
  }

  /** The server's public key: the one the code names, or the one KEY_PROPERTY names. */
  public static String key(String key) {
    String named = System.getProperty(KEY_PROPERTY);
    return TextUtils.isEmpty(named) ? key : named;
  }
}
