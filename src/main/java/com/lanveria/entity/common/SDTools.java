package com.lanveria.entity.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanveria.lordland.wdj.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmaps on storage: the bundled pictures that the engine loads by file name (the default player
 * heads that composeSharePic and Lua name), and any bitmap saved as dir/name.png.
 */
public class SDTools {
	private static final int[] BUNDLED = { R.drawable.defaultplayer_boy, R.drawable.defaultplayer_girl };
	private static final String[] BUNDLED_NAMES = { "defaultPlayer_Boy", "defaultPlayer_Girl" };

	/** Saves each bundled picture into dir unless it is there already. */
	public static void batchSaveBmp(Activity activity, String dir) {
		for (int i = 0; i < BUNDLED.length; i++) {
			if (!new File(dir, BUNDLED_NAMES[i] + ".png").exists()) {
				Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), BUNDLED[i]);
				if (bmp != null) {
					saveBitmap(activity, dir, BUNDLED_NAMES[i], bmp);
				}
			}
		}
	}

	/** Writes bmp as dir/name.png; returns its path, or null when it could not be written. */
	public static String saveBitmap(Activity activity, String dir, String name, Bitmap bmp) {
		File folder = new File(dir);
		folder.mkdirs();
		File file = new File(folder, name + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			Log.e("SDTools", "save " + file, e);
			return null;
		}
	}
}
