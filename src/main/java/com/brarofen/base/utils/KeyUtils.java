package com.brarofen.base.utils;

import com.brarofen.base.config.ServerSetting;

public class KeyUtils {

  /**
   * The URL as it is fetched: pointed where ServerSetting says, with spaces escaped.
   */
  public static String encode(String url) {
    return url == null ? null : ServerSetting.url(url).replace(" ", "%20");
  }
}
