package com.brarofen.image;

import com.brarofen.image.ImageLoader.BaseRequest;
import com.brarofen.image.ImageLoader.RequestFactory;
import com.brarofen.image.ImageLoader.ResponseListener;

class DecodeRequestFactory implements RequestFactory {
  final ImageLoader loader;
  final String url;

  DecodeRequestFactory(ImageLoader loader, String url) {
    this.loader = loader;
    this.url = url;
  }

  @Override
  public BaseRequest createRequest(ResponseListener listener) {
    return loader.new DecodeRequest(url, listener);
  }

  /**
   * The bare URL is the key, as for network requests, so both share one entry per URL (a thumbnail
   * has a key of its own).
   */
  @Override
  public String getCacheKey() {
    return url;
  }

}
