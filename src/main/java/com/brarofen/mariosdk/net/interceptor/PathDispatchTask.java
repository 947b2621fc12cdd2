/*
 * Runnable that extracts the path from a URL and passes it to each registered handler that
 * matches.
 */
package com.brarofen.mariosdk.net.interceptor;

import android.text.TextUtils;

import com.brarofen.mariosdk.net.interceptor.handler.PathHandler;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Package-private; in the code here it is created only by PathInterceptor.dispatch.
 */
final class PathDispatchTask implements Runnable{
  final String url;

  PathDispatchTask(String url){
    this.url = url;
  }

  @Override
  public void run() {
    try {
      // A malformed URL is only logged, and an empty path skips all handlers.
      URL url = new URL(this.url);
      String path = url.getPath();
      if (!TextUtils.isEmpty(path)) {
        // Every handler whose path matches gets to handle it.
        for (PathHandler handler: PathInterceptor.handlers) {
          if (handler.matches(path)) {
            handler.handle(path);
          }
        }
      }
    } catch (MalformedURLException e) {
    	e.printStackTrace();
    }
  }

}
