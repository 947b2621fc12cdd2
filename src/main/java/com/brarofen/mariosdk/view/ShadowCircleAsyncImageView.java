/*
 * An image view that reshapes every bitmap it is given before showing it. setImageBitmap hands the
 * bitmap to a BlurBitmapTask on a background thread, which crops it to a circle, draws a progress
 * ring using the current radius, and posts a SetBitmapTask that shows the result through
 * setImageBitmapSuper.
 */
package com.brarofen.mariosdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.brarofen.image.view.AsyncImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShadowCircleAsyncImageView extends AsyncImageView {
  /**
   * Static and single-threaded, so tasks from every instance run one at a time, in the order they
   * were submitted.
   */
  private static ExecutorService executor = Executors.newSingleThreadExecutor();
  /**
   * -1 until setProgress is called; read later by BlurBitmapTask on the executor thread.
   */
  float radius = -1;

  public ShadowCircleAsyncImageView(Context context) {
    super(context);
  }

  public ShadowCircleAsyncImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ShadowCircleAsyncImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setProgress(float radius) {
    this.radius = radius;
  }

  @Override
  public void setImageBitmap(Bitmap bitmap) {
    // A null bitmap is ignored, and the view keeps its current image.
    if (bitmap != null) {
      executor.execute(new BlurBitmapTask(this, bitmap));
    }
  }
  
  void setImageBitmapSuper(Bitmap bitmap) {
    // Package-private path to the parent's setImageBitmap, used by SetBitmapTask to show a
    // finished bitmap without processing it again.
    super.setImageBitmap(bitmap);
  }
}
