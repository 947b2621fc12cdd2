package com.brarofen.image.memory;

import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bitmaps by key, up to maxSize bytes; the least recently used go first. get counts as a use, peek
 * does not.
 */
public class MemoryCache {
  private final LinkedHashMap<String, Bitmap> map = new LinkedHashMap<String, Bitmap>();
  private final int maxSize;
  private int size;

  public MemoryCache(int maxSize) {
    this.maxSize = maxSize;
  }

  public synchronized Bitmap get(String key) {
    Bitmap bitmap = map.remove(key);
    if (bitmap != null) {
      map.put(key, bitmap);
    }
    return bitmap;
  }

  public synchronized Bitmap peek(String key) {
    return map.get(key);
  }

  synchronized void put(String key, Bitmap bitmap) {
    Bitmap old = map.remove(key);
    if (old != null) {
      size -= old.getByteCount();
    }
    map.put(key, bitmap);
    size += bitmap.getByteCount();
    Iterator<Map.Entry<String, Bitmap>> it = map.entrySet().iterator();
    while (size > maxSize && it.hasNext()) {
      Map.Entry<String, Bitmap> eldest = it.next();
      if (eldest.getKey().equals(key)) {
        break;
      }
      size -= eldest.getValue().getByteCount();
      it.remove();
    }
  }
}
