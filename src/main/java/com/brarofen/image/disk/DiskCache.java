package com.brarofen.image.disk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;

import com.android.volley.toolbox.ByteArrayPool;
import com.brarofen.base.config.ServerSetting;
import com.brarofen.mariosdk.utils.Md5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Images on disk: a remote URL is downloaded once into <cacheDir>/image (file named by the URL's
 * MD5); a local path or file:// URL is read in place. All methods block and return null on failure.
 */
public class DiskCache {
  private static final int THUMBNAIL_SIZE = 96;
  private final File dir;
  private final ByteArrayPool pool;

  public DiskCache(Context context, ByteArrayPool pool) {
    this.dir = new File(context.getCacheDir(), "image");
    this.pool = pool;
  }

  /** Downloads the URL into the cache (if not there yet) and decodes it. */
  public Bitmap fetch(String url) {
    File file = download(url);
    return file == null ? null : BitmapFactory.decodeFile(file.getPath());
  }

  /** Decodes what is already on disk, without going to the network. */
  public Bitmap decode(String url) {
    File file = localFile(url);
    return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
  }

  /** Decodes with a sample size that brings the image down to about width x height. */
  public Bitmap resize(String url, int width, int height) {
    File file = download(url);
    if (file == null) {
      return null;
    }
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(file.getPath(), options);
    int sample = 1;
    while (width > 0 && height > 0
        && (options.outWidth / (sample * 2) >= width || options.outHeight / (sample * 2) >= height)) {
      sample *= 2;
    }
    options = new BitmapFactory.Options();
    options.inSampleSize = sample;
    return BitmapFactory.decodeFile(file.getPath(), options);
  }

  public Bitmap thumbnail(String url) {
    Bitmap bitmap = fetch(url);
    return bitmap == null ? null
        : ThumbnailUtils.extractThumbnail(bitmap, THUMBNAIL_SIZE, THUMBNAIL_SIZE);
  }

  private static boolean isRemote(String url) {
    return url != null && (url.startsWith("http://") || url.startsWith("https://"));
  }

  private File localFile(String url) {
    if (!isRemote(url)) {
      return new File(url.startsWith("file://") ? Uri.parse(url).getPath() : url);
    }
    return new File(dir, Md5Util.md5(url));
  }

  private File download(String url) {
    if (url == null) {
      return null;
    }
    File file = localFile(url);
    if (file.exists() || !isRemote(url)) {
      return file.exists() ? file : null;
    }
    dir.mkdirs();
    File tmp = new File(dir, file.getName() + ".tmp");
    HttpURLConnection connection = null;
    byte[] buffer = pool.getBuf(4096);
    try {
      connection = (HttpURLConnection) new URL(ServerSetting.url(url)).openConnection();
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        return null;
      }
      InputStream in = connection.getInputStream();
      FileOutputStream out = new FileOutputStream(tmp);
      try {
        int n;
        while ((n = in.read(buffer)) > 0) {
          out.write(buffer, 0, n);
        }
      } finally {
        out.close();
        in.close();
      }
      return tmp.renameTo(file) ? file : null;
    } catch (IOException e) {
      tmp.delete();
      return null;
    } finally {
      pool.returnBuf(buffer);
      if (connection != null) {
        connection.disconnect();
      }
    }
  }
}
