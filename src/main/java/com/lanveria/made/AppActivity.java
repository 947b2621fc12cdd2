package com.lanveria.made;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanveria.engine.EngineActivity;
import com.lanveria.entity.core.HandMachine;
import com.lanveria.lordland.wdj.R;

import java.io.File;

/**
 * The game's activity: starts the engine and the Java parts, and hands every message of its
 * handler to HandMachine. The dict, call_lua and the Lua thread are the engine's (EngineActivity).
 */
public class AppActivity extends EngineActivity {
	public static AppActivity mActivity;
	private static Handler sHandler;

	/** Folder of the engine's images; ends with "/". */
	public String mImagePath;

	private Dialog mDialog;
	private Dialog mLoadDialog;

	public static Handler getHandler() {
		return sHandler;
	}

	public static boolean isDebug() {
		return (mActivity.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	public static void terminateProcess() {
		if (mActivity != null) {
			mActivity.finish();
		}
		Process.killProcess(Process.myPid());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		AppGame.init(this);
		File images = new File(getFilesDir(), "images");
		images.mkdirs();
		mImagePath = images.getAbsolutePath() + "/";
		sHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				dispatch(msg);
			}
		};
		setContentView(R.layout.main);
		startEngine();
		((ViewGroup) findViewById(android.R.id.content)).addView(mGLView, 0);
		mLoadDialog = ProgressDialog.show(this, null, getString(R.string.app_name));
	}

	private void dispatch(Message msg) {
		Bundle data = msg.peekData();
		switch (msg.what) {
		case 3:
			findViewById(R.id.startImg).setVisibility(View.GONE);
			break;
		case 7:
			mLoadDialog.dismiss();
			break;
		case 412:
			terminateProcess();
			break;
		case 101:
			HandMachine.getHandMachine().handle(data.getString("event"), data.getBundle("data"));
			break;
		default:
			HandMachine.getHandMachine().handle(msg.what, data == null ? null : data.getString("data"));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		HandMachine.getHandMachine().handle(1001, "");
	}

	@Override
	protected void onResume() {
		super.onResume();
		HandMachine.getHandMachine().handle(1002, "");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/** Shows a dialog with up to two buttons; a null text leaves its button out. */
	public void showDialog(String title, String msg, String okText, final Runnable ok, Object ref,
			String cancelText, final Runnable cancel) {
		dismissDialog();
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
				.setCancelable(false);
		if (okText != null) {
			builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (ok != null) {
						ok.run();
					}
				}
			});
		}
		if (cancelText != null) {
			builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (cancel != null) {
						cancel.run();
					}
				}
			});
		}
		mDialog = builder.show();
	}

	public void dismissDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}
}
