/*
 * Builds VolleyRequests for a URL at a maximum size. The plain get passes 0x0, so "a.png" keys as
 * "#W0#H0a.png"; a getResized call with the same URL and size gets the same key and joins the same
 * batch.
 */
package com.brarofen.image;

import com.brarofen.image.ImageLoader.BaseRequest;
import com.brarofen.image.ImageLoader.RequestFactory;
import com.brarofen.image.ImageLoader.ResponseListener;

class VolleyRequestFactory implements RequestFactory {
  final String url;
  final ImageLoader loader;
  final int width;
  final int height;
  
  VolleyRequestFactory(ImageLoader loader, String url, int width, int height) {
    this.loader = loader;
    this.url = url;
    this.width = width;
    this.height = height;
  }

  @Override
  public BaseRequest createRequest(ResponseListener listener) {
    return loader.new VolleyRequest(url, width, height, listener);
  }

  @Override
  public String getCacheKey() {
    return ImageLoader.buildCacheKey(url, width, height);
  }
}
