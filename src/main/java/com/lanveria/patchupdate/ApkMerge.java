package com.lanveria.patchupdate;

import com.lanveria.entity.common.Log;
import com.lanveria.made.AppActivity;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Builds the new APK from the installed one and a downloaded patch (bsdiff 4 format:
 * "BSDIFF40", three lengths, then the bzip2 control, diff and extra blocks). Lua names the patch
 * (patchUpdate.patchPath) and the output (patchUpdate.newApkPath), and gets patchUpdate.mergeResult
 * 1 or 0.
 */
public class ApkMerge {
	public void Execute() {
		String patch = AppActivity.dict_get_string("patchUpdate", "patchPath");
		String newApk = AppActivity.dict_get_string("patchUpdate", "newApkPath");
		String oldApk = AppActivity.mActivity.getApplicationInfo().sourceDir;
		int result = 0;
		try {
			merge(new File(oldApk), new File(patch), new File(newApk));
			result = 1;
		} catch (IOException | RuntimeException e) {
			Log.e("ApkMerge", "merge " + patch, e);
			new File(newApk).delete();
		}
		AppActivity.dict_set_int("patchUpdate", "mergeResult", result);
	}

	static void merge(File oldFile, File patchFile, File newFile) throws IOException {
		byte[] old = Files.readAllBytes(oldFile.toPath());
		byte[] patch = Files.readAllBytes(patchFile.toPath());
		if (patch.length < 32 || !new String(patch, 0, 8, "US-ASCII").equals("BSDIFF40")) {
			throw new IOException("not a bsdiff patch");
		}
		long ctrlLen = offtin(patch, 8), diffLen = offtin(patch, 16), newSize = offtin(patch, 24);
		if (ctrlLen < 0 || diffLen < 0 || newSize < 0 || 32 + ctrlLen + diffLen > patch.length) {
			throw new IOException("corrupt patch");
		}
		DataInputStream ctrl = block(patch, 32, ctrlLen);
		DataInputStream diff = block(patch, 32 + ctrlLen, diffLen);
		DataInputStream extra = block(patch, 32 + ctrlLen + diffLen, patch.length - 32 - ctrlLen - diffLen);
		byte[] out = new byte[(int) newSize];
		byte[] num = new byte[8];
		int newPos = 0, oldPos = 0;
		while (newPos < newSize) {
			long[] c = new long[3];
			for (int i = 0; i < 3; i++) {
				ctrl.readFully(num);
				c[i] = offtin(num, 0);
			}
			if (c[0] < 0 || c[1] < 0 || newPos + c[0] + c[1] > newSize) {
				throw new IOException("corrupt patch");
			}
			diff.readFully(out, newPos, (int) c[0]);
			for (int i = 0; i < c[0]; i++) {
				if (oldPos + i >= 0 && oldPos + i < old.length) {
					out[newPos + i] += old[oldPos + i];
				}
			}
			newPos += c[0];
			oldPos += c[0];
			extra.readFully(out, newPos, (int) c[1]);
			newPos += c[1];
			oldPos += c[2];
		}
		OutputStream file = new FileOutputStream(newFile);
		try {
			file.write(out);
		} finally {
			file.close();
		}
	}

	private static DataInputStream block(byte[] patch, long from, long len) throws IOException {
		InputStream in = new ByteArrayInputStream(patch, (int) from, (int) len);
		return new DataInputStream(new BZip2CompressorInputStream(in));
	}

	/** bsdiff's 8-byte number: little-endian magnitude, sign in the top bit. */
	private static long offtin(byte[] b, int at) {
		long y = b[at + 7] & 0x7f;
		for (int i = 6; i >= 0; i--) {
			y = (y << 8) | (b[at + i] & 0xff);
		}
		return (b[at + 7] & 0x80) != 0 ? -y : y;
	}
}
