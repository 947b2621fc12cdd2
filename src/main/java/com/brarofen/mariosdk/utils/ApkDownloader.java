package com.brarofen.mariosdk.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.brarofen.base.config.ServerSetting;

public class ApkDownloader {

  /**
   * Hands the download to the system DownloadManager, into the public Downloads directory as
   * fileName. Returns the download id that DOWNLOAD_COMPLETE later carries.
   */
  public static long download(Context context, String url, String fileName) {
    DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(ServerSetting.url(url)));
    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
    request.setMimeType("application/vnd.android.package-archive");
    return manager.enqueue(request);
  }
}
