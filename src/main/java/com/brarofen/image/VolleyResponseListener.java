/*
 * Adapts Volley's image callbacks to the request's ResponseListener; Volley errors reach it as a
 * null bitmap.
 */
package com.brarofen.image;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;

class VolleyResponseListener implements com.android.volley.toolbox.ImageLoader.ImageListener {
  final ImageLoader.VolleyRequest request;

  VolleyResponseListener(ImageLoader.VolleyRequest request) {
    this.request = request;
  }

  @Override
  public void onResponse(com.android.volley.toolbox.ImageLoader.ImageContainer result, boolean isImmediate) {
    Bitmap bitmap = result == null ? null : result.getBitmap();
    // An immediate call without a bitmap is Volley's cache miss before loading, dropped so the
    // listener gets one result.
    if (bitmap != null || !isImmediate) {
      request.listener.onResponse(bitmap);
    }
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    request.listener.onResponse(null);
  }

}
