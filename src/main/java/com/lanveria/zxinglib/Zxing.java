package com.lanveria.zxinglib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;
import com.lanveria.made.Utility;
import com.lanveria.zinglib.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The QR scanner view: a framed window over the game at x, y, w, h (design units) showing the
 * camera; each preview frame is decoded off the UI thread until one holds a code, which goes to
 * the listener (on the UI thread) with the frame's picture.
 */
public class Zxing {
	public interface ZingDecodeListener {
		void onDecodeSuccess(String result, Bitmap bitmap);
	}

	private Activity mActivity;
	private View mView;
	private ZingDecodeListener mListener;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService mDecoder = Executors.newSingleThreadExecutor();
	private final MultiFormatReader mReader = new MultiFormatReader();
	private boolean mScanning;

	private final CameraManager.PreviewCallback mFrame = new CameraManager.PreviewCallback() {
		public void onPreviewFrame(final byte[] nv21, final int width, final int height) {
			if (!mScanning) {
				return;
			}
			final Rect rect = CameraManager.get().getFramingRect(width, height);
			mDecoder.execute(new Runnable() {
				public void run() {
					final Result result = decode(nv21, width, height, rect);
					mHandler.post(new Runnable() {
						public void run() {
							if (!mScanning) {
								return;
							}
							if (result == null) {
								requestFrame();
							} else if (mListener != null) {
								mListener.onDecodeSuccess(result.getText(), picture(nv21, width, height));
							}
						}
					});
				}
			});
		}
	};

	public void init(Activity activity) {
		mActivity = activity;
		CameraManager.init(activity);
	}

	public void create(int x, int y, int w, int h) {
		mView = new View(mActivity);
		mView.setBackgroundResource(R.drawable.frame);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (w * Utility.mViewScale), (int) (h * Utility.mViewScale));
		lp.leftMargin = (int) (x * Utility.mViewScale) + Utility.mViewLeft;
		lp.topMargin = (int) (y * Utility.mViewScale) + Utility.mViewTop;
		FrameLayout layer = new FrameLayout(mActivity);
		layer.addView(mView, lp);
		mActivity.addContentView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		startCamera();
	}

	public void setZingDecodeListener(ZingDecodeListener listener) {
		mListener = listener;
	}

	public void onPause() {
		stopCamera();
	}

	public void onResume() {
		if (mView != null) {
			startCamera();
		}
	}

	/** Closes the camera and takes the view away. */
	public void stop() {
		stopCamera();
		if (mView != null) {
			ViewGroup layer = (ViewGroup) mView.getParent();
			((ViewGroup) layer.getParent()).removeView(layer);
			mView = null;
		}
		mDecoder.shutdown();
	}

	private void startCamera() {
		if (!mScanning) {
			CameraManager.get().openDriver();
			CameraManager.get().startPreview();
			mScanning = true;
			requestFrame();
		}
	}

	private void stopCamera() {
		if (mScanning) {
			mScanning = false;
			CameraManager.get().stopPreview();
			CameraManager.get().closeDriver();
		}
	}

	private void requestFrame() {
		CameraManager.get().requestPreviewFrame(mHandler, mFrame);
	}

	private Result decode(byte[] nv21, int width, int height, Rect rect) {
		if (rect.isEmpty()) {
			return null;
		}
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(nv21, width, height, rect.left, rect.top,
				rect.width(), rect.height(), false);
		try {
			return mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			return null;
		} finally {
			mReader.reset();
		}
	}

	/** The frame's grey picture. */
	private static Bitmap picture(byte[] nv21, int width, int height) {
		int[] argb = new int[width * height];
		for (int i = 0; i < argb.length; i++) {
			int y = nv21[i] & 0xff;
			argb[i] = 0xff000000 | (y << 16) | (y << 8) | y;
		}
		return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
	}
}
