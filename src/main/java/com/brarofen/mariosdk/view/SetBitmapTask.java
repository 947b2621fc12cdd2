/*
 * Carries a processed bitmap back to the UI thread and shows it on the view.
 */
package com.brarofen.mariosdk.view;

import android.graphics.Bitmap;

class SetBitmapTask implements Runnable {
  final BlurBitmapTask task;
  final Bitmap bitmap;
  
  SetBitmapTask(BlurBitmapTask task, Bitmap bitmap) {
    this.task = task;
    this.bitmap = bitmap;
  }
  @Override
  public void run() {
    // Goes through setImageBitmapSuper because setImageBitmap would send the bitmap for processing
    // again.
    task.view.setImageBitmapSuper(bitmap);
  }
  
}
