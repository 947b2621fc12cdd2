/*
 * Settings ImageLoader reads when built: resources, context, cache directory and sizes, and
 * network and bitmap thread counts.
 */
package com.brarofen.image;

import android.content.Context;
import android.content.res.Resources;

public interface ImageConfig {
  Resources getResources();

  Context getContext();

  String getCacheDir();

  int getMemoryCacheSize();

  int getDiskCacheSize();

  int getNetworkThreadCount();

  int getBitmapThreadCount();

}
