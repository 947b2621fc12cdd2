package com.lanveria.util;

import com.lanveria.entity.common.utils.UtilTool;
import com.lanveria.made.AppActivity;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checks a merged APK (patchUpdate.newApkPath) against the MD5 the update server gave
 * (patchUpdate.md5); Lua gets patchUpdate.verifyResult 1 when they match, else 0.
 */
public class MD5Util {
	public static void startVerify() {
		String path = AppActivity.dict_get_string("patchUpdate", "newApkPath");
		String expected = AppActivity.dict_get_string("patchUpdate", "md5");
		String actual = path == null ? null : fileMD5(path);
		AppActivity.dict_set_int("patchUpdate", "verifyResult",
				actual != null && expected != null && actual.equalsIgnoreCase(expected.trim()) ? 1 : 0);
	}

	/** The file's MD5 in lower-case hex, or null when it can't be read. */
	public static String fileMD5(String path) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			InputStream in = new FileInputStream(path);
			try {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					md.update(buf, 0, n);
				}
			} finally {
				in.close();
			}
			return UtilTool.hex(md.digest());
		} catch (IOException | NoSuchAlgorithmException e) {
			return null;
		}
	}
}
