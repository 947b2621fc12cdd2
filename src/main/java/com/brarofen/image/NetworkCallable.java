/*
 * Executor body of a NetworkRequest: fetches the URL through the loader's disk cache on the worker
 * thread and hands the bitmap to the request's listener; returns null.
 */
package com.brarofen.image;

import android.graphics.Bitmap;

import com.brarofen.image.ImageLoader.NetworkRequest;

import java.util.concurrent.Callable;

class NetworkCallable implements Callable {
  final NetworkRequest request;

  NetworkCallable(NetworkRequest request) {
    this.request = request;
  }

  @Override
  public Object call() throws Exception {
    return fetch();
  }

  public Void fetch() throws Exception {
    Bitmap bitmap = request.loader.diskCache.fetch(request.url);
    request.listener.onResponse(bitmap);
    return null;
  }
}
