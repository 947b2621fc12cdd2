/*
 * An AsyncImageView that crops each bitmap given to setImageBitmap into a circle before showing
 * it; newInstance inflates one from a named layout.
 */
package com.brarofen.mariosdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.brarofen.image.view.AsyncImageView;
import com.brarofen.mariosdk.utils.BitmapUtil;
import com.brarofen.mariosdk.utils.ResourceUtil;

/**
 * 圆形异步加载图片控件.
 *
 */
public class CircleAsyncImageView extends AsyncImageView {

  public CircleAsyncImageView(Context context) {
    super(context);
  }

  public CircleAsyncImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CircleAsyncImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void setImageBitmap(Bitmap bm) {
    // null passes through unchanged. Any other bitmap is copied into a new circular square through
    // toCircle, and the bitmap passed in is not altered.
    Bitmap out = bm == null ? bm : BitmapUtil.toCircle(bm);
    super.setImageBitmap(out);
  }

  public static CircleAsyncImageView newInstance(Context context) {
    // The cast needs the root of this layout to be a CircleAsyncImageView, or it throws
    // ClassCastException.
    return (CircleAsyncImageView) (LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(
        "mario_sdk_circle_imageview_instance"), null));
  }


}
