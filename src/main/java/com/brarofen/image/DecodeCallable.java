/*
 * Executor body of a DecodeRequest: decodes the request's URL through the loader's disk cache and
 * passes the resulting bitmap straight to the request's listener on the worker thread; returns
 * null.
 */
package com.brarofen.image;

import android.graphics.Bitmap;

import com.brarofen.image.ImageLoader.DecodeRequest;

import java.util.concurrent.Callable;

class DecodeCallable implements Callable {
  final DecodeRequest request;

  DecodeCallable(DecodeRequest request) {
    this.request = request;
  }

  @Override
  public Object call() throws Exception {
    return fetch();
  }

  public Void fetch() throws Exception {
    Bitmap bitmap = request.loader.diskCache.decode(request.url);
    request.listener.onResponse(bitmap);
    return null;
  }
}
