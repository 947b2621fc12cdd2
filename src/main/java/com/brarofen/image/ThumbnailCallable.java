/*
 * Executor body of a ThumbnailRequest: asks the loader's disk cache for the URL's thumbnail on the
 * worker thread and hands it to the request's listener; returns null.
 */
package com.brarofen.image;

import android.graphics.Bitmap;

import com.brarofen.image.ImageLoader.ThumbnailRequest;

import java.util.concurrent.Callable;

class ThumbnailCallable implements Callable {
    final ThumbnailRequest request;

    ThumbnailCallable(ThumbnailRequest request) {
      this.request = request;
    }

    @Override
    public Object call() throws Exception {
      return fetch();
    }

    public Void fetch() throws Exception {
      Bitmap bitmap = request.loader.diskCache.thumbnail(request.url);
      request.listener.onResponse(bitmap);
      return null;
    }
  }
