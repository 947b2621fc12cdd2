package com.brarofen.wandoujiapaymentplugin.utils;

import android.content.Context;
import android.util.Log;

import com.brarofen.base.config.ServerSetting;
import com.brarofen.base.utils.NetworkUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Network state and file downloads of the plugin.
 */
public class NetworkManager {
	private static final String TAG = "NetworkManager";
	private static final int TIMEOUT_MS = 15000;

	public NetworkManager(Context context) {
	}

	public static boolean isWifiConnected(Context context) {
		return NetworkUtil.isWifiConnected(context);
	}

	/**
	 * Downloads url into path (a blocking call); true once the whole body is written. A failed
	 * download leaves no file behind.
	 */
	public boolean urlDownloadToFile(Context context, String url, String path) {
		File file = new File(path);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(ServerSetting.url(url)).openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.w(TAG, "HTTP " + conn.getResponseCode() + " from " + url);
				return false;
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
			return true;
		} catch (IOException e) {
			Log.w(TAG, "download failed: " + url, e);
			file.delete();
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
