package com.brarofen.image;

import com.brarofen.image.ImageLoader.BaseRequest;
import com.brarofen.image.ImageLoader.RequestFactory;
import com.brarofen.image.ImageLoader.ResponseListener;

class NetworkRequestFactory implements RequestFactory {
  final String url;
  final ImageLoader loader;

  NetworkRequestFactory(ImageLoader loader, String url) {
    this.loader = loader;
    this.url = url;
  }

  @Override
  public BaseRequest createRequest(ResponseListener listener) {
    return loader.new NetworkRequest(url, listener);
  }

  /**
   * The bare URL is the key, as for decode requests, so both share one entry per URL (a thumbnail
   * has a key of its own).
   */
  @Override
  public String getCacheKey() {
    return url;
  }

}
