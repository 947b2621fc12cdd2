package com.lanveria.made;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.lanveria.entity.sysInfo.SystemInfo;
import com.lanveria.entry.wandoujia.WandoujiaL;
import com.lanveria.thirdpart.Umen;
import com.lanveria.wx.WXPay;
import com.lanveria.wx.WXShare;
import com.lanveria.zxing.ZxingManager;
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
	/** The parts register their HandMachine listeners once per process. */
	private static boolean sPartsJoined;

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
		Utility.instance.init(this);
		LuaEvent.init();
		if (!sPartsJoined) {
			sPartsJoined = true;
			joinParts();
		}
	}

	private static void joinParts() {
		WXShare.instance().init();
		WXPay.instance().init();
		Umen.init();
		ZxingManager.getInstance().init();
		WandoujiaL.instance().init();
		HandMachine.getHandMachine().addEventListener(510, new HandMachine.EventFunc() {
			public void run(Object data) {
				new SystemInfo().setVersion();
			}
		});
		HandMachine.getHandMachine().addEventListener(511, new HandMachine.EventFunc() {
			public void run(Object data) {
				new SystemInfo().updateVersion((String) data);
			}
		});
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
		Utility.instance.onPause();
		LuaEvent.resignActive();
		HandMachine.getHandMachine().handle(1001, "");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Utility.instance.onResume();
		LuaEvent.becomeActive();
		HandMachine.getHandMachine().handle(1002, "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Utility.instance.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Utility.instance.onSaveInstanceState(outState);
		LuaEvent.onSaveInstanceState();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Utility.instance.onRestoreInstanceState(savedInstanceState);
	}

	/** The back key goes to Lua (NativeEvent.onKeyDown, key "back") on the Lua thread. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			runOnLuaThread(new Runnable() {
				public void run() {
					LuaEvent.onKeyDown("back", "");
				}
			});
			return true;
		}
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
