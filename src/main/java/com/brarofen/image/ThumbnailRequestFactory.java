package com.brarofen.image;

import com.brarofen.image.ImageLoader.BaseRequest;
import com.brarofen.image.ImageLoader.RequestFactory;
import com.brarofen.image.ImageLoader.ResponseListener;

class ThumbnailRequestFactory implements RequestFactory {
    final String url;
    final ImageLoader loader;

    ThumbnailRequestFactory(ImageLoader loader, String url) {
      this.loader = loader;
      this.url = url;
    }

    @Override
    public BaseRequest createRequest(ResponseListener listener) {
      return loader.new ThumbnailRequest(url, listener);
    }

    /**
     * The bare URL is the key, as for decode and network requests, so all three share one cache
     * entry per URL.
     */
    @Override
    public String getCacheKey() {
      return url;
    }

  }
