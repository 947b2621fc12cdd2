/*
 * Executor body of a ResizedRequest: asks the loader's disk cache for the URL at the request's
 * width and height, then hands the result to the request's listener; returns null.
 */
package com.brarofen.image;

import android.graphics.Bitmap;

import com.brarofen.image.ImageLoader.ResizedRequest;

import java.util.concurrent.Callable;

class ResizeCallable implements Callable {
  final ResizedRequest request;

  ResizeCallable(ResizedRequest request) {
    this.request = request;
  }

  @Override
  public Object call() throws Exception {
    return fetch();
  }

  public Void fetch() throws Exception {
    Bitmap bitmap = request.loader.diskCache.resize(
        request.url, request.width, request.height);
    request.listener.onResponse(bitmap);
    return null;
  }
}
