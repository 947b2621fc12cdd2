package com.brarofen.mariosdk.view;

import android.graphics.Bitmap;

import com.brarofen.mariosdk.utils.BitmapUtil;
import com.brarofen.mariosdk.utils.UiUtils;

class BlurBitmapTask implements Runnable {
  final ShadowCircleAsyncImageView view;
  final Bitmap bitmap;
  
  BlurBitmapTask(ShadowCircleAsyncImageView view, Bitmap bitmap) {
    this.view = view;
    this.bitmap = bitmap;
  }
  
  @Override
  public void run() {
    // Runs on the shared executor, and radius is read here, so a setProgress call made before the
    // task runs still applies.
    Bitmap circleBitmap = BitmapUtil.toCircle(bitmap);
    Bitmap progressBitmap = BitmapUtil.drawProgressRing(circleBitmap, view.radius);
    UiUtils.post(new SetBitmapTask(this, progressBitmap));
  }
}
