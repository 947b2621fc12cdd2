/*
 * Listener startRequest attaches to each new request; it forwards the bitmap to deliverBitmap
 * under the cache key held in url, from any thread.
 */
package com.brarofen.image;

import android.graphics.Bitmap;

import com.brarofen.image.ImageLoader.ResponseListener;

class DeliveryListener implements ResponseListener {
  final ImageLoader loader;
  final String url;

  DeliveryListener(ImageLoader loader, String url) {
    this.loader = loader;
    this.url = url;
  }

  @Override
  public void onResponse(Bitmap bitmap) {
    loader.deliverBitmap(url, bitmap);
  }
}
