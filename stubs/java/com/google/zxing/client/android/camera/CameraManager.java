package com.google.zxing.client.android.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;

/**
 * Stand-in for the camera (a device; the scanner app's CameraManager is not published). The lens
 * sees {@link #setScene(Bitmap)}, or a plain grey field; while the preview runs, each requested
 * frame is that picture in the camera's NV21 format, delivered one frame-time later on the
 * caller's handler. The draw rect is the part of the frame that the scanner decodes (null: the
 * whole frame).
 */
public final class CameraManager {
	public interface PreviewCallback {
		void onPreviewFrame(byte[] nv21, int width, int height);
	}

	private static final int FRAME_MS = 100;
	private static final int BLANK_WIDTH = 320;
	private static final int BLANK_HEIGHT = 240;

	private static CameraManager sCameraManager;
	private static Bitmap sScene;

	private Rect mDrawRect;
	private boolean mOpen;
	private boolean mPreviewing;

	public static synchronized void init(Context context) {
		if (sCameraManager == null) {
			sCameraManager = new CameraManager();
		}
	}

	public static synchronized CameraManager get() {
		return sCameraManager;
	}

	/** What is in front of the lens (null: nothing but a grey field). */
	public static synchronized void setScene(Bitmap scene) {
		sScene = scene;
	}

	public synchronized void setDrawRect(Rect rect) {
		mDrawRect = rect;
	}

	/** The part of a width x height frame to decode. */
	public synchronized Rect getFramingRect(int width, int height) {
		Rect rect = new Rect(0, 0, width, height);
		if (mDrawRect != null && !rect.intersect(mDrawRect)) {
			rect.setEmpty();
		}
		return rect;
	}

	public synchronized void openDriver() {
		mOpen = true;
	}

	public synchronized void closeDriver() {
		mPreviewing = false;
		mOpen = false;
	}

	public synchronized boolean isOpen() {
		return mOpen;
	}

	public synchronized void startPreview() {
		mPreviewing = mOpen;
	}

	public synchronized void stopPreview() {
		mPreviewing = false;
	}

	public synchronized boolean isPreviewing() {
		return mPreviewing;
	}

	/** One frame, later, on the handler; none once the preview has stopped. */
	public void requestPreviewFrame(Handler handler, final PreviewCallback callback) {
		handler.postDelayed(new Runnable() {
			public void run() {
				Bitmap scene;
				synchronized (CameraManager.this) {
					if (!mPreviewing) {
						return;
					}
					scene = sScene;
				}
				int w = scene == null ? BLANK_WIDTH : scene.getWidth();
				int h = scene == null ? BLANK_HEIGHT : scene.getHeight();
				callback.onPreviewFrame(nv21(scene, w, h), w, h);
			}
		}, FRAME_MS);
	}

	private static byte[] nv21(Bitmap scene, int w, int h) {
		byte[] frame = new byte[w * h * 3 / 2];
		int[] argb = new int[w * h];
		if (scene == null) {
			java.util.Arrays.fill(argb, 0xff808080);
		} else {
			scene.getPixels(argb, 0, w, 0, 0, w, h);
		}
		for (int i = 0; i < argb.length; i++) {
			int r = (argb[i] >> 16) & 0xff, g = (argb[i] >> 8) & 0xff, b = argb[i] & 0xff;
			frame[i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
		}
		java.util.Arrays.fill(frame, w * h, frame.length, (byte) 128);
		return frame;
	}
}
