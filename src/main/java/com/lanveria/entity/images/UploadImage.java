package com.lanveria.entity.images;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.lanveria.entity.common.SDTools;
import com.lanveria.made.AppActivity;
import com.lanveria.util.HttpUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Sends a picture to the game server as a multipart form ("data" and the file as "file"); the
 * server's answer goes to the callback, from a worker thread.
 */
public class UploadImage {
	public interface UploadImageCallback {
		void onSuccessed(String result);

		void onFailed();
	}

	private UploadImageCallback mCallback;

	public void setCallback(UploadImageCallback callback) {
		mCallback = callback;
	}

	/** The picked (cropped) photo is saved as upload.png in the image folder, then sent. */
	public void uploadPhoto(Activity activity, Intent in, String data, String url) {
		Bitmap photo = in.getParcelableExtra("data");
		if (photo == null && in.getData() != null) {
			photo = decode(activity, in.getData());
		}
		String path = photo == null ? null : SDTools.saveBitmap(activity, AppActivity.mActivity.mImagePath, "upload", photo);
		if (path == null) {
			mCallback.onFailed();
			return;
		}
		send(url, "POST", data, new File(path));
	}

	/** A relative path is taken in the image folder. */
	public void sendFeedbackPicture(Activity activity, String url, String method, String data, String path) {
		File file = path == null ? null : new File(path);
		if (file != null && !file.isAbsolute()) {
			file = new File(AppActivity.mActivity.mImagePath, path);
		}
		if (file == null || !file.isFile()) {
			mCallback.onFailed();
			return;
		}
		send(url, method, data, file);
	}

	private void send(final String url, final String method, final String data, final File file) {
		new Thread(new Runnable() {
			public void run() {
				String result = HttpUtil.upload(url, method, data, "file", file);
				if (result == null) {
					mCallback.onFailed();
				} else {
					mCallback.onSuccessed(result);
				}
			}
		}, "UploadImage").start();
	}

	private static Bitmap decode(Activity activity, Uri uri) {
		try {
			InputStream in = activity.getContentResolver().openInputStream(uri);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}
}
