package com.lanveria.entity.common.utils;

import android.widget.Toast;

import com.lanveria.made.AppActivity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UtilTool {
	public static void showToast(final int resId) {
		AppActivity.mActivity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(AppActivity.mActivity, getMsg(resId), Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static String getMsg(int resId) {
		return AppActivity.mActivity.getString(resId);
	}

	/** The digest (e.g. "SHA1", "MD5") of the UTF-8 text, in lower-case hex; null text is "". */
	public static String encodeString(String algorithm, String text) {
		try {
			MessageDigest md = MessageDigest.getInstance(algorithm);
			return hex(md.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalArgumentException(algorithm, e);
		}
	}

	public static String hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}
}
