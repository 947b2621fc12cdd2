/*
 * Executor task that writes one bitmap into the loader's memory cache under the given key, so
 * getResourceBitmap returns before the write lands; call always yields null.
 */
package com.brarofen.image;

import android.graphics.Bitmap;

import com.brarofen.image.memory.MemoryCacheWriter;

import java.util.concurrent.Callable;

class BitmapSaveTask implements Callable {
  final ImageLoader loader;
  final String url;
  final Bitmap bitmap;

  BitmapSaveTask(ImageLoader loader, String url, Bitmap bitmap) {
    this.loader = loader;
    this.url = url;
    this.bitmap = bitmap;
  }

  @Override
  public Object call() throws Exception {
    return saveToCache();
  }

  public Bitmap saveToCache() throws Exception {
    MemoryCacheWriter.write(loader.memoryCache, url, bitmap);
    return null;
  }

}
