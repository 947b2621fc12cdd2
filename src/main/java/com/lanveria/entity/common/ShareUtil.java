package com.lanveria.entity.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import com.lanveria.made.AppActivity;
import com.lanveria.made.LuaEvent;
import com.lanveria.made.Utility;

/**
 * Feeds with a picture: the game screen's x, y, w, h (design units; w or h of 0 takes the whole
 * screen) is saved as share/&lt;key&gt;.png in the image folder, its path goes into the bundle as
 * "pic", and the feed goes out as event key (message 101) to the channel that sends it.
 */
public class ShareUtil {
	public static void creatShareBmp(final String key, final Bundle bundle, final int x, final int y, final int w, final int h) {
		AppActivity.mActivity.runOnUiThread(new Runnable() {
			public void run() {
				View view = AppActivity.mActivity.mGLView;
				int vw = Math.max(1, view.getWidth()), vh = Math.max(1, view.getHeight());
				Bitmap screen = Bitmap.createBitmap(vw, vh, Bitmap.Config.ARGB_8888);
				view.draw(new Canvas(screen));
				Bitmap part = screen;
				if (w > 0 && h > 0) {
					int left = clamp((int) (x * Utility.mViewScale) + Utility.mViewLeft, vw - 1);
					int top = clamp((int) (y * Utility.mViewScale) + Utility.mViewTop, vh - 1);
					int width = Math.max(1, Math.min((int) (w * Utility.mViewScale), vw - left));
					int height = Math.max(1, Math.min((int) (h * Utility.mViewScale), vh - top));
					part = Bitmap.createBitmap(screen, left, top, width, height);
				}
				bundle.putString("pic", SDTools.saveBitmap(AppActivity.mActivity, AppActivity.mActivity.mImagePath + "share/", key, part));
				LuaEvent.sendMessage(key, bundle);
			}
		});
	}

	private static int clamp(int v, int max) {
		return Math.max(0, Math.min(v, max));
	}
}
