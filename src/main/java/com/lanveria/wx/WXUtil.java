package com.lanveria.wx;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXUtil {
	/** The bitmap as PNG bytes; recycle frees it afterwards. */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (recycle) {
			bmp.recycle();
		}
		return out.toByteArray();
	}
}
