package com.brarofen.image.memory;

import android.graphics.Bitmap;

public class MemoryCacheWriter {

  public static void write(MemoryCache cache, String key, Bitmap bitmap) {
    if (cache != null && key != null && bitmap != null) {
      cache.put(key, bitmap);
    }
  }
}
