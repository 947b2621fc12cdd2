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
     * A key of its own, apart from the bare URL that decode and network requests share, so the
     * small picture and the full one of a URL are cached apart.
     */
    @Override
    public String getCacheKey() {
      return "#Thumbnail" + url;
    }

  }
