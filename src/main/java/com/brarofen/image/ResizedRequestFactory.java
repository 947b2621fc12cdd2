/*
 * Builds ResizedRequests for one URL and size. The key puts the size before the URL, e.g. "a.png"
 * at 100x50 becomes "#W100#H50a.png", the key VolleyRequestFactory gives too, so getResized and
 * get calls share a cache entry and batch.
 */
package com.brarofen.image;

import com.brarofen.image.ImageLoader.BaseRequest;
import com.brarofen.image.ImageLoader.RequestFactory;
import com.brarofen.image.ImageLoader.ResponseListener;

class ResizedRequestFactory implements RequestFactory {
  final ImageLoader loader;
  final String url;
  final int width;
  final int height;

  ResizedRequestFactory(ImageLoader loader, String url, int width, int height) {
    this.loader = loader;
    this.url = url;
    this.width = width;
    this.height = height;
  }

  @Override
  public BaseRequest createRequest(ResponseListener listener) {
    return loader.new ResizedRequest(url, width, height, listener);
  }

  @Override
  public String getCacheKey() {
    return ImageLoader.buildCacheKey(url, width, height);
  }

}
