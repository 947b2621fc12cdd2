package com.brarofen.image.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brarofen.image.ImageCallback;
import com.brarofen.image.ImageConfig;
import com.brarofen.image.ImageLoader;

/**
 * ImageView that loads its picture through the shared ImageLoader. Every picture, the default one
 * included, goes through setImageBitmap, which subclasses override to reshape it. Main thread only.
 */
public class AsyncImageView extends ImageView {
  private static ImageLoader imageLoader;

  private ImageLoader.ImageContainer container;
  private String url;

  public AsyncImageView(Context context) {
    super(context);
  }

  public AsyncImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public static synchronized ImageLoader getImageLoader(Context context) {
    if (imageLoader == null) {
      Context app = context.getApplicationContext();
      imageLoader = new ImageLoader(app, new DefaultConfig(app));
    }
    return imageLoader;
  }

  /**
   * Shows defaultResId (0: none) at once, then the picture at url when it arrives. A later call
   * replaces an earlier one that is still loading.
   */
  public void loadImage(String url, int defaultResId) {
    cancel();
    if (defaultResId != 0) {
      setLocalImage(defaultResId);
    }
    if (TextUtils.isEmpty(url)) {
      return;
    }
    this.url = url;
    container = getImageLoader(getContext()).get(url, new LoadCallback(url));
  }

  public void setLocalImage(int resId) {
    cancel();
    Bitmap bitmap = getImageLoader(getContext()).getResourceBitmap(getContext(), resId);
    if (bitmap != null) {
      setImageBitmap(bitmap);
    }
  }

  public void setBitmap(Bitmap bitmap) {
    cancel();
    setImageBitmap(bitmap);
  }

  private void cancel() {
    if (container != null) {
      container.cancel();
      container = null;
    }
    url = null;
  }

  private class LoadCallback implements ImageCallback {
    private final String requested;

    LoadCallback(String requested) {
      this.requested = requested;
    }

    @Override
    public void onResponse(Bitmap response, boolean loading) {
      if (!loading && response != null && requested.equals(url)) {
        setImageBitmap(response);
      }
    }
  }

  private static class DefaultConfig implements ImageConfig {
    private final Context context;

    DefaultConfig(Context context) {
      this.context = context;
    }

    @Override
    public Resources getResources() {
      return context.getResources();
    }

    @Override
    public Context getContext() {
      return context;
    }

    @Override
    public String getCacheDir() {
      return context.getCacheDir().getPath();
    }

    @Override
    public int getMemoryCacheSize() {
      return 4 * 1024 * 1024;
    }

    @Override
    public int getDiskCacheSize() {
      return 10 * 1024 * 1024;
    }

    @Override
    public int getNetworkThreadCount() {
      return 2;
    }

    @Override
    public int getBitmapThreadCount() {
      return 2;
    }
  }
}
