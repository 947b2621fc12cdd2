package android.net.http;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;

/**
 * Stand-in for Android's legacy android.net.http.AndroidHttpClient (gone from the platform since
 * API 23, which android-all 35 is): an Apache HTTP client with the given user agent. Only
 * newInstance is called (ImageLoader's pre-Gingerbread branch).
 */
public class AndroidHttpClient extends DefaultHttpClient {

  public static AndroidHttpClient newInstance(String userAgent) {
    AndroidHttpClient client = new AndroidHttpClient();
    HttpProtocolParams.setUserAgent(client.getParams(), userAgent);
    return client;
  }
}
