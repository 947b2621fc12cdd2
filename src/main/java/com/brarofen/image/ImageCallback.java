/*
 * Result callback; loading is true only for the null placeholder call.
 */
package com.brarofen.image;

import android.graphics.Bitmap;

public interface ImageCallback {
  void onResponse(Bitmap response, boolean loading);
}
