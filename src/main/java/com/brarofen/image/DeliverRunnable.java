/*
 * Main-thread replay of a delivery: deliverBitmap posts one when called off the main looper,
 * carrying the cache key and bitmap.
 */
package com.brarofen.image;

import android.graphics.Bitmap;

class DeliverRunnable implements Runnable {
  final ImageLoader loader;
  final String url;
  final Bitmap bitmap;

  DeliverRunnable(ImageLoader loader, String url, Bitmap bitmap) {
    this.loader = loader;
    this.url = url;
    this.bitmap = bitmap;
  }

  @Override
  public void run() {
    loader.deliverBitmap(url, bitmap);
  }
}
