/*
 * Connects the Lua script side to Android services through static entry points that share a keyed
 * dictionary on AppActivity. A call usually starts with the script writing arguments under a
 * section name. The matching method reads them with dict_get_* and then does one of three things:
 * writes a result back with dict_set_*, forwards a Message to AppActivity's handler, or queues
 * work for the UI thread through runOnUIThread. Results that arrive later are moved onto the Lua
 * thread with runOnLuaThread, written into the dictionary, and announced with call_lua on a
 * NativeEvent function. Shared static state covers the socket handle maps, the per-URL download
 * listener map, and the result fields that blocking UI-thread calls hand back to their caller.
 */
package com.lanveria.made;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.Settings;
import android.text.ClipboardManager;

import com.lanveria.application.GameApp;
import com.lanveria.download.ResumableDownloadManager;
import com.lanveria.download.ResumableDownloadManager.DownloadEventListener;
import com.lanveria.entity.common.APNUtil;
import com.lanveria.entity.common.Log;
import com.lanveria.entity.common.SDTools;
import com.lanveria.entity.common.ShareUtil;
import com.lanveria.entity.common.utils.UtilTool;
import com.lanveria.entity.core.HandMachine;
import com.lanveria.entity.sysInfo.SystemInfo;
import com.lanveria.entry.wandoujia.WandoujiaL;
import com.lanveria.net.BroadCastHelper;
import com.lanveria.net.Broadcast;
import com.lanveria.net.Client;
import com.lanveria.net.OnBroadcastListener;
import com.lanveria.net.OnServerListener;
import com.lanveria.net.OnSocketListener;
import com.lanveria.net.Packet;
import com.lanveria.net.Server;
import com.lanveria.patchupdate.ApkInstall;
import com.lanveria.patchupdate.ApkMerge;
import com.lanveria.patchupdate.PatchUpdateDir;
import com.lanveria.thirdpart.Umen;
import com.lanveria.util.MD5Util;
import com.lanveria.util.SimUtil;
import com.lanveria.zxing.ZxingManager;

import java.io.File;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and is never instantiated here. Every entry point assumes
 * AppActivity.mActivity and its handler already exist, since nearly every method touches one of
 * them.
 */
public class LuaEvent {
	/** 用于标记lua是否调用java */
	public static boolean isLuaBackToJava = false;

	/**
	 * Holds the thread that is inside runOnUIThread at that moment. It is the monitor object for
	 * that method's polling wait and is reset to null when the method returns.
	 */
	public static Thread mLuaThread = null;

	/**
	 * Maps a download URL to the listener driving that download, so resumeDownloadTask can reuse
	 * the listener that launchNewDownloadTask created. A second launch for the same URL replaces
	 * the stored listener. Each listener's onFinish removes its own entry.
	 */
	private static HashMap<String, DownloadEventListener> sDownloadEventListenerMap = new HashMap<String, ResumableDownloadManager.DownloadEventListener>();

	public static int mViewHandle = 0;

	/**
	 * Does nothing when no image path has been set yet. Otherwise it asks SDTools to batch-save
	 * bitmaps into that path.
	 */
	public static void init() {
		String path = AppActivity.mActivity.mImagePath;
		if (path != null) {
			SDTools.batchSaveBmp(AppActivity.mActivity, path);
		}
	}
	
	/**
	 * Only the width of the measured rectangle goes back to the script; the height is dropped. For
	 * example, bounds spanning 0 to 120 horizontally store 120 under "result". Missing fontSize
	 * and widthLimit both default to 0.
	 */
	public static void getTextBounds() {
		String text = AppActivity.dict_get_string("getTextBounds", "text");
		String fontName = AppActivity.dict_get_string("getTextBounds", "fontName");
		int fontSize = AppActivity.dict_get_int("getTextBounds", "fontSize", 0);
		int widthLimit = AppActivity.dict_get_int("getTextBounds", "widthLimit", 0);
		Rect rect = AppBitmap.getTextBounds(text, fontName, fontSize, widthLimit);

		int result = rect.width();
		AppActivity.dict_set_int("getTextBounds", "result", result);
	}

	/**
	 * Fills the "app_info" section that the script reads once for build and device facts. Booleans
	 * become ints here: debug is 1 or 0. The MAC address, SIM operator and phone number come from
	 * SimUtil as strings, and device_imsi holds the operator value.
	 */
	public static void InitAppInfo() {
		AppActivity.dict_set_string("app_info", "product", AppGame.productName);
		AppActivity.dict_set_string("app_info", "project", AppGame.projectName);
		AppActivity.dict_set_string("app_info", "target_platform",
				AppGame.targetPlatform);
		AppActivity.dict_set_string("app_info", "bundle_version",
				AppGame.versionName);
		AppActivity.dict_set_int("app_info", "version_code",
				AppGame.versionCode);
		AppActivity.dict_set_string("app_info", "os_version",
				Build.VERSION.RELEASE);
		AppActivity.dict_set_string("app_info", "device_name",
				Build.MODEL);
		AppActivity.dict_set_string("app_info", "version_sdk",
				Build.VERSION.SDK);
		AppActivity.dict_set_int("app_info", "debug",
				(AppActivity.isDebug() ? 1 : 0));
		String mac = SimUtil.getLocalMacAddress();
		AppActivity.dict_set_string("app_info", "mac_address", mac);
		String deviceImsi = SimUtil.getSimOperator();
		AppActivity.dict_set_string("app_info", "device_imsi", deviceImsi);
		String phone_num = SimUtil.getPhoneNumbers();
		AppActivity.dict_set_string("app_info", "phone_num", phone_num);

	}
	
	/**
	 * Does not message the handler directly. It first queues a job on the Lua thread, and that job
	 * sends the handler message, so any Lua-thread work queued earlier runs first.
	 */
	public static void CloseStartScreen() {
		Log.i("Time", "lua close start screen");
		AppActivity.mActivity.runOnLuaThread(new Runnable() {
			public void run() {
				Message msg = new Message();
				msg.what = 3;
				AppActivity.getHandler().sendMessage(msg);
			}
		});
	}
	
	/**
	 * Hides the loading view right away on the calling thread. The close message is only sent
	 * later, from the Lua thread.
	 */
	public static void CloseLoadDialog() {
		Log.i("Time", "lua close loading dialog");
		HideLoading();
		AppActivity.mActivity.runOnLuaThread(new Runnable() {
			public void run() {
				Message msg = new Message();
				msg.what = 7;
				AppActivity.getHandler().sendMessage(msg);
			}
		});
	}
	
	/**
	 * A missing id defaults to 1000 and a missing ms defaults to 1. ClearOSTimeout reads the same
	 * "OSTimeout" section with the same id default, so a clear with no id targets timer 1000.
	 */
	public static void SetOSTimeout() {
		int id = AppActivity.dict_get_int("OSTimeout", "id", 1000);
		int ms = AppActivity.dict_get_int("OSTimeout", "ms", 1);
		AppGame.SetTimeout(id, ms);
	}
	
	public static void ClearOSTimeout() {
		int id = AppActivity.dict_get_int("OSTimeout", "id", 1000);
		AppGame.ClearTimeout(id);
	}
	
	/**
	 * Hands a fixed event code to the HandMachine state machine with an empty parameter string.
	 * PhoneNumLogin below works the same way with another code.
	 */
	public static void GuestZhLogin() {
		HandMachine.getHandMachine().handle(160, "");
	}
	
	public static void PhoneNumLogin(){
		Log.i("phoneNumLogin", "To LuaEvent.java PhoneNumLogin");
		HandMachine.getHandMachine().handle(206, "");
	}
	
	/**
	 * The UI-thread job only handles the no-network case: it shows a toast, hides loading, and
	 * reports a cancel for "FBLogin" on the Lua thread. When the network is up, this method posts
	 * nothing further.
	 */
	public static void FBLogin() {
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				if (!Utility.instance.isNetworkAvailable()) {
					UtilTool.showToast(AppGame.GetString("net_no_ready"));
					Utility.instance.hideLoading();
					AppActivity.mActivity.runOnLuaThread(new Runnable() {
						public void run() {
							HandMachine.getHandMachine().luaCallEventCancel(
									"FBLogin");
						}
					});
				}
			}
		});

	}
	
	public static void SinaLogin() {
		// Builds the login parameters as JSON text with String.format. Values are inserted without
		// escaping, so a quote inside a value would break the JSON. The text is stored before the
		// network check so it is already in the dictionary when the message is sent.
		String data = String
				.format("{\"appKey\":\"%s\",\"appScrect\":\"%s\",\"payId\":\"%s\",\"redirectUrl\":\"%s\"}",
						AppGame.SinaAppKey, AppGame.SinaAppSecret,
						AppGame.SinaPayId, AppGame.SinaRedirectUrl);
		AppActivity.dict_set_string("SinaLogin", "SinaLogin", data);
		// Checks the network on the UI thread and then switches back to the Lua thread for either
		// outcome. The cancel notice or the login message is therefore issued from the same thread
		// the script runs on.
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				if (!Utility.instance.isNetworkAvailable()) {
					UtilTool.showToast(AppGame.GetString("net_no_ready"));
					Utility.instance.hideLoading();
					AppActivity.mActivity.runOnLuaThread(new Runnable() {
						public void run() {
							HandMachine.getHandMachine().luaCallEventCancel(
									"SinaLogin");
						}
					});
				} else {
					AppActivity.mActivity.runOnLuaThread(new Runnable() {
						public void run() {
							LuaEvent.sendMessage("SinaLogin", 120);
						}
					});
				}
			}
		});
	}
	
	public static void QQConnectLogin() {
		// Same three-step flow as SinaLogin: store the JSON parameters, check the network on the
		// UI thread, then cancel or send the login message from the Lua thread.
		String data = String.format("{\"appId\":\"%s\"}", AppGame.TencentAppId);
		AppActivity.dict_set_string("QQConnectLogin", "QQConnectLogin", data);
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				if (!Utility.instance.isNetworkAvailable()) {
					UtilTool.showToast(AppGame.GetString("net_no_ready"));
					Utility.instance.hideLoading();
					AppActivity.mActivity.runOnLuaThread(new Runnable() {
						public void run() {
							HandMachine.getHandMachine().luaCallEventCancel(
									"QQConnectLogin");
						}
					});
				} else {
					AppActivity.mActivity.runOnLuaThread(new Runnable() {
						public void run() {
							LuaEvent.sendMessage("QQConnectLogin", 150);
						}
					});
				}
			}
		});
	}
	
	public static void QQLogout() {
		// Sends the logout message straight from the calling thread, without a network check.
		LuaEvent.sendMessage("QQConnectLogout", 151);
	}
	
	/**
	 * 豌豆荚登陆
	 */
	public static void WandoujiaLogin() {
		// Same network-check flow as the other logins, but it stores no parameter JSON first.
		runOnUIThread(false, new Runnable() {

			@Override
			public void run() {
				if (!Utility.instance.isNetworkAvailable()) {
					UtilTool.showToast(AppGame.GetString("net_no_ready"));
					Utility.instance.hideLoading();
					AppActivity.mActivity.runOnLuaThread(new Runnable() {
						@Override
						public void run() {
							HandMachine.getHandMachine().luaCallEventCancel("WandoujiaLogin");
						}
					});
					
				} else {
					AppActivity.mActivity.runOnLuaThread(new Runnable() {						
						@Override
						public void run() {
							LuaEvent.sendMessage("WandoujiaLogin", 210);
						}
					});							
				}				
			}
			
		});		
	}
	
	/**
	 * 豌豆荚注销
	 */
	public static void WandoujiaLogout() {
		LuaEvent.sendMessage("WandoujiaLogout", 212);
	}

	public static void RenRenLogin() {
		// Same flow as SinaLogin. The message code comes from the RenRenLogin.REN_LOGIN constant
		// rather than a literal.
		String data = String
				.format("{\"appKey\":\"%s\",\"appSecret\":\"%s\",\"appId\":\"%s\"}",
						AppGame.RenRenAppKey, AppGame.RenRenAppSecret,
						AppGame.RenRenAppId);
		AppActivity.dict_set_string("RenRenLogin", "RenRenLogin", data);
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				if (!Utility.instance.isNetworkAvailable()) {
					UtilTool.showToast(AppGame.GetString("net_no_ready"));
					Utility.instance.hideLoading();
					AppActivity.mActivity.runOnLuaThread(new Runnable() {
						public void run() {
							HandMachine.getHandMachine().luaCallEventCancel(
									"RenRenLogin");
						}
					});
				} else {
					AppActivity.mActivity.runOnLuaThread(new Runnable() {
						public void run() {
							LuaEvent.sendMessage("RenRenLogin",
									RenRenLogin.REN_LOGIN);
						}
					});
				}
			}
		});
	}
	
	public static void RenRenLogout() {
		LuaEvent.sendMessage("RenRenLogout", 132);
	}
	
		

	/**
	 * Each Start*Pay method below repeats this pattern. It copies the script's "json_data" into
	 * the "IAPPayInfo" key of the same section and then sends the "IAPPayInfo" parameter with a
	 * channel-specific message code. Only the code differs between them.
	 */
	public static void AlixPay() {
		String alixdata = AppActivity.dict_get_string("IAPPayInfo",
				"json_data");
		AppActivity.dict_set_string("IAPPayInfo", "IAPPayInfo", alixdata);
		LuaEvent.sendMessage("IAPPayInfo", 180);
	}
	
	public static void StartTelecomPay() {
		String alixdata = AppActivity.dict_get_string("IAPPayInfo",
				"json_data");
		AppActivity.dict_set_string("IAPPayInfo", "IAPPayInfo", alixdata);
		LuaEvent.sendMessage("IAPPayInfo", 193);
	}
	
	public static void StartUnionPay() {
		String alixdata = AppActivity.dict_get_string("IAPPayInfo",
				"json_data");
		AppActivity.dict_set_string("IAPPayInfo", "IAPPayInfo", alixdata);
		LuaEvent.sendMessage("IAPPayInfo", 185);
	}

	public static void StartWandoujiaPay() {
		String alixdata = AppActivity.dict_get_string("IAPPayInfo", "json_data");
		AppActivity.dict_set_string("IAPPayInfo", "IAPPayInfo", alixdata);
		LuaEvent.sendMessage("IAPPayInfo", 192);
	}
	
	public static void StartTenPay() {
		String alixdata = AppActivity.dict_get_string("IAPPayInfo",
				"json_data");
		AppActivity.dict_set_string("IAPPayInfo", "IAPPayInfo", alixdata);
		LuaEvent.sendMessage("IAPPayInfo", 187);
	}
	
	/**
	 * Same copy-and-send as AlixPay, using its own message code.
	 */
	public static void StartWxPay() {
		String wxdata = AppActivity.dict_get_string("IAPPayInfo",
				"json_data");
		AppActivity.dict_set_string("IAPPayInfo", "IAPPayInfo", wxdata);
		LuaEvent.sendMessage("IAPPayInfo", 145);
	}
	
	public static void StartMo9Pay() {
		String alixdata = AppActivity.dict_get_string("IAPPayInfo",
				"json_data");
		AppActivity.dict_set_string("IAPPayInfo", "IAPPayInfo", alixdata);
		LuaEvent.sendMessage("IAPPayInfo", 188);
	}
	
	public static void StartMobilePay() {
		String alixdata = AppActivity.dict_get_string("IAPPayInfo",
				"json_data");
		AppActivity.dict_set_string("IAPPayInfo", "IAPPayInfo", alixdata);
		LuaEvent.sendMessage("IAPPayInfo", 190);
	}
	
	//=====================MMpay=====================//
	public static void StartMMPay() {
		String alixdata = AppActivity.dict_get_string("IAPPayInfo",
				"json_data");
		AppActivity.dict_set_string("IAPPayInfo", "IAPPayInfo", alixdata);
		LuaEvent.sendMessage("IAPPayInfo", 194);
	}
		
	public static void StartMMSMSPay(){
		String alixdata = AppActivity.dict_get_string("IAPPayInfo",
				"json_data");
		AppActivity.dict_set_string("IAPPayInfo", "IAPPayInfo", alixdata);
		LuaEvent.sendMessage("IAPPayInfo", 213);
	}

	public static void StartFMMPay() {
		String alixdata = AppActivity.dict_get_string("IAPPayInfo",
				"json_data");
		AppActivity.dict_set_string("IAPPayInfo", "IAPPayInfo", alixdata);
		LuaEvent.sendMessage("IAPPayInfo", 195);
	}
	
    //=====================LuomaPay=====================//
	public static void StartLuomaPay() {
		String alixdata = AppActivity.dict_get_string("IAPPayInfo",
				"json_data");
		AppActivity.dict_set_string("IAPPayInfo", "IAPPayInfo", alixdata);
		LuaEvent.sendMessage("IAPPayInfo", 196);
	}
	
	//=====================HuaJianPay=====================//
	public static void StartHuaJianPay() {
		String alixdata = AppActivity.dict_get_string("IAPPayInfo",
				"json_data");
		AppActivity.dict_set_string("IAPPayInfo", "IAPPayInfo", alixdata);
		LuaEvent.sendMessage("IAPPayInfo", 191);
	}
	
	public static void StartWoPay() {
		String alixdata = AppActivity.dict_get_string("IAPPayInfo",
				"json_data");
		AppActivity.dict_set_string("IAPPayInfo", "IAPPayInfo", alixdata);
		LuaEvent.sendMessage("IAPPayInfo", 144);
	}

	/**
	 * Same copy-and-send pattern, except the name starts in lower case, so the script must call it
	 * by exactly this spelling.
	 */
	public static void startEgamePay() {
		String alixdata = AppActivity.dict_get_string("IAPPayInfo",
				"json_data");
		AppActivity.dict_set_string("IAPPayInfo", "IAPPayInfo", alixdata);
		LuaEvent.sendMessage("IAPPayInfo", 34);
	}
	
	/**
	 * Sends the handler message directly from the calling thread, unlike CloseStartScreen, which
	 * goes through the Lua thread first.
	 */
	public static void Exit() {
		Message msg = new Message();
		msg.what = 412;
		AppActivity.getHandler().sendMessage(msg);
	}	
	
	public static void Version_sync() {
		HandMachine.getHandMachine().handle(510, "");
	}

	public static void updateVersion() {
		sendMessage("updateVersion", 511);
	}
	
	public static void setBgMusic(){
		HandMachine.getHandMachine().handle(610,"");
	}
	public static void setBgSound(){
		HandMachine.getHandMachine().handle(611,"");
	}
	
	public static void SinaLogout() {
		// Acts only when uninstall is exactly 1. Any other value, including a missing key (which
		// defaults to 0), does nothing.
		int uninstall = AppActivity.dict_get_int("SinaLogout", "uninstall", 0);
		if (uninstall == 1) {
			HandMachine.getHandMachine().handle(121, "");
		}
	}
	
	public static void UpLoadImage() {
		LuaEvent.sendMessage("UploadImage", 810);
	}
	
	public static void DownloadImage() {
		String imgUrl = AppActivity.dict_get_string("DownloadImage", "imgUrl");
		String imgName = AppActivity.dict_get_string("DownloadImage", "imgName");
		// The URL and name are placed into JSON without escaping, then sent under the
		// "DownloadImage" parameter key.
		String data = String.format("{\"imgUrl\":\"%s\",\"imgName\":\"%s\"}", imgUrl, imgName);
		AppActivity.dict_set_string("DownloadImage", "DownloadImage", data);
		LuaEvent.sendMessage("DownloadImage", 811);
	}
	
	public static void DownloadImageExt() {
		String imgUrl = AppActivity.dict_get_string("DownloadImage2", "imgUrl");
		String imgName = AppActivity.dict_get_string("DownloadImage2", "imgName");
		int isReDownload = AppActivity.dict_get_int("DownloadImage2", "isReDownload", 0);
		// isReDownload is written as a quoted string. For example, 1 gives "isReDownload":"1", so
		// the receiver must parse it from text.
		String data = String.format("{\"imgUrl\":\"%s\",\"imgName\":\"%s\",\"isReDownload\":\"%d\"}", imgUrl, imgName, isReDownload);
		AppActivity.dict_set_string("DownloadImage2", "DownloadImage2", data);
		LuaEvent.sendMessage("DownloadImage2", 814);
	}
	
	/**
	 * Fetches the parameter string that HandMachine holds for the key and puts it in a Bundle
	 * under "data" with the given message code. For a stored string to reach the handler, the
	 * dictionary must be filled before this call.
	 */
	public static void sendMessage(String key, int what) {
		String data = HandMachine.getHandMachine().getParm(key);
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("data", data);
		msg.what = what;
		msg.setData(bundle);
		AppActivity.getHandler().sendMessage(msg);
	}

	/**
	 * Always uses message code 101. The caller's bundle is nested under "data" next to an "event"
	 * name, so one handler case can route many named events. A null bundle is allowed, as
	 * closeZxingView shows.
	 */
	public static void sendMessage(String event_string, Bundle data) {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putBundle("data", data);
		bundle.putString("event", event_string);
		msg.what = 101;
		msg.setData(bundle);
		AppActivity.getHandler().sendMessage(msg);
	}

	/**
	 * Sends the bundle as-is with the caller's code. ExitAppOnBackground passes null when there is
	 * no payload.
	 */
	public static void sendMessage(int what, Bundle bundle) {
		Message msg = new Message();
		msg.what = what;
		msg.setData(bundle);
		AppActivity.getHandler().sendMessage(msg);
	}
	/**
	 * Lifecycle notices reach the script only through the Lua thread, so call_lua never runs on
	 * the thread that reported the change.
	 */
	public static void becomeActive() {
		AppActivity.mActivity.runOnLuaThread(new Runnable() {
			@Override
			public void run() {
				AppActivity.call_lua("NativeEvent.onBecomeActive");
			}
		});
	}

	public static void resignActive() {
		AppActivity.mActivity.runOnLuaThread(new Runnable() {
			@Override
			public void run() {
				AppActivity.call_lua("NativeEvent.onResignActive");
			}
		});
	}
	/** 是否等待主线程结束 */
	public static Boolean mThreadWait = false;

	/**
	 * Posts the runnable to AppActivity's handler. With wait=false it returns at once. With
	 * wait=true the caller polls in 10 ms wait slices on its own thread object until the posted
	 * job clears mThreadWait, which gives a synchronous call across threads. A wait=true call must
	 * not come from the handler's own thread, because the posted job could never run while this
	 * loop occupies that thread.
	 */
	public static void runOnUIThread(final boolean wait, final Runnable runnable) {
		// The calling thread is recorded so the loop below has an object it owns to wait on;
		// wait() throws unless the caller holds that object's monitor.
		mLuaThread = Thread.currentThread();
		mThreadWait = true;
		AppActivity.getHandler().post(new Runnable() {
			public void run() {
				runnable.run();
				if (wait)
					mThreadWait = false;
			}
		});
		if (wait) {
			try {
				do {
					synchronized (mLuaThread) {
						mLuaThread.wait(10);
					}
				} while (mThreadWait);
			} catch (InterruptedException e1) {
				// On interrupt the loop stops waiting and restores the interrupt flag, so the
				// caller may read a result field before the UI job has set it.
				Thread.currentThread().interrupt();
			}
		} else {
			// With no wait, the flag is cleared here on the calling thread; the posted job does
			// not clear it in that case.
			mThreadWait = false;
		}
		mLuaThread = null;
	}
	
	public static void ShowLoading() {
		// A non-zero mask turns on the blocking overlay; a missing key defaults to 0, so no mask
		// is shown.
		int mask = AppActivity.dict_get_int("ShowLoading", "mask", 0);
		Utility.instance.showLoading(mask != 0);
	}
	
	public static void HideLoading() {
		Utility.instance.hideLoading();
	}
	
	public static void NewWebView() {
		final int x = AppActivity.dict_get_int("NewWebView", "x", 0);
		final int y = AppActivity.dict_get_int("NewWebView", "y", 0);
		final int width = AppActivity.dict_get_int("NewWebView", "width", 0);
		final int height = AppActivity.dict_get_int("NewWebView", "height", 0);
		// The handle is taken on the calling thread before the view exists. That lets it go back
		// to the script at once, while the web view itself is built later on the UI thread under
		// that same handle.
		final int handle = Utility.instance.newViewHandle();
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				Utility.instance.newWebView(handle, x, y, width, height);
			}
		});
		AppActivity.dict_set_int("NewWebView", "handle", handle);
	}

	public static void NewFullScreenWebView() {
		// Reads its geometry from the "NewWebView" section and returns the handle there too, so
		// the script fills the same section for both kinds of web view.
		final int x = AppActivity.dict_get_int("NewWebView", "x", 0);
		final int y = AppActivity.dict_get_int("NewWebView", "y", 0);
		final int width = AppActivity.dict_get_int("NewWebView", "width", 0);
		final int height = AppActivity.dict_get_int("NewWebView", "height", 0);
		final int handle = Utility.instance.newViewHandle();
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				Utility.instance.newFullScreenWebView(handle, x, y, width, height);
			}
		});
		AppActivity.dict_set_int("NewWebView", "handle", handle);
	}

	public static void newBackButton() {
		final int x = AppActivity.dict_get_int("newBackButton", "x", 0);
		final int y = AppActivity.dict_get_int("newBackButton", "y", 0);
		final int width = AppActivity.dict_get_int("newBackButton", "width", 0);
		final int height = AppActivity.dict_get_int("newBackButton", "height", 0);
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				Utility.instance.newBackButton(x, y, width, height);
			}
		});
	}

	public static void hideBackButton() {
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				Utility.instance.hideBackButton();
			}
		});
	}

	public static void changeWebViewPosAndSize() {
		// A missing handle defaults to 0, and that value is passed on to Utility unchanged.
		final int handle = AppActivity.dict_get_int("changeWebViewPosAndSize", "handle", 0);
		final int x = AppActivity.dict_get_int("changeWebViewPosAndSize", "x", 0);
		final int y = AppActivity.dict_get_int("changeWebViewPosAndSize", "y", 0);
		final int width = AppActivity.dict_get_int("changeWebViewPosAndSize", "width", 0);
		final int height = AppActivity.dict_get_int("changeWebViewPosAndSize", "height", 0);
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				Utility.instance.changeWebViewPosAndSize(handle, x, y, width, height);
			}
		});
	}
	
	/*
	 * 通知打开zxing二维码扫描View
	 */
	public static void openZxingView(){
		int x = AppActivity.dict_get_int("openZxingView", "x", 0);
		int y = AppActivity.dict_get_int("openZxingView", "y", 0);
		int width = AppActivity.dict_get_int("openZxingView", "width", 0);
		int height = AppActivity.dict_get_int("openZxingView", "height", 0);
		// Packs the scan area as JSON with h before w, and every number quoted. For example, x=10,
		// y=20, width=300, height=400 gives {"x":"10","y":"20","h":"400","w":"300"}. It is sent as
		// a named event through the code 101 path.
		String data = String.format("{\"x\":\"%d\",\"y\":\"%d\",\"h\":\"%d\",\"w\":\"%d\"}", x, y, height, width);
		Bundle bundle = new Bundle();
		bundle.putString("data", data);
		LuaEvent.sendMessage("kOpenZxingView", bundle);
	}
	/*
	 * 通知关闭zxing二维码扫描View
	 */
	public static void closeZxingView(){
		// Sends the named event with no payload.
		LuaEvent.sendMessage("kCloseZxingView", null);
	}
	
	/*
	 * 通知zxing码解码成功
	 */
	public static void onZxingDecodeSuccess(final String result){
		AppActivity.mActivity.runOnLuaThread(new Runnable() {
			@Override
			public void run() {
				// The result is written before call_lua, because the script reads it from the
				// dictionary inside the called function.
				AppActivity.dict_set_string("onZxingDecodeSuccess", "result", result);
				AppActivity.call_lua("NativeEvent.onZxingDecodeSuccess");
			}
		});		
	}
	public static void DelView() {
		// Deletion happens later on the UI thread, so the handle may still refer to a live view
		// for a moment after this returns.
		final int handle = AppActivity.dict_get_int("DelView", "handle", 0);
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				Utility.instance.delView(handle);
			}
		});
	}
	
	public static void SetWebViewUrl() {
		final int handle = AppActivity.dict_get_int("SetWebViewUrl", "handle", 0);
		final String url = AppActivity.dict_get_string("SetWebViewUrl", "url");
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				Utility.instance.setWebViewUrl(handle, url);
			}
		});
	}
	
	public static void onBackButtonClick() {
		AppActivity.mActivity.runOnLuaThread(new Runnable() {
			@Override
			public void run() {
				AppActivity.call_lua("NativeEvent.onBackButtonClick");
			}
		});
	}
	
	
	/**
	 * Holds the yes/no answer of a blocking UI-thread query. The UI thread writes it and the Lua
	 * thread reads it once runOnUIThread(true, ...) returns.
	 */
	public static Boolean mBooleanResult = false;
	
	/**
	 * The check runs on the UI thread (a WebView's own thread) while the caller waits, and its 1/0
	 * answer is returned at once. Going back and the onWebViewGoBack notice happen later on the UI
	 * thread. Nothing is posted when there is no history.
	 */
	public static void GoBackWebView() {
		final int handle = AppActivity.dict_get_int("GoBackWebView", "handle", 0);
		// Reset before the blocking check, so the outcome depends only on this call's answer.
		mBooleanResult = false;
		runOnUIThread(true, new Runnable() {
			public void run() {
				mBooleanResult = Utility.instance.canGoBackWebView(handle);
			}
		});
		AppActivity.dict_set_int("GoBackWebView", "result", (mBooleanResult ? 1 : 0));
		if(mBooleanResult) {
			runOnUIThread(false, new Runnable() {
				@Override
				public void run() {
					Utility.instance.goBackWebView(handle);
					// Runs after goBackWebView on the UI thread. The script is therefore notified
					// only once the history step has been requested.
					onWebViewGoBack(handle);
				}
			});
		}
	}
	
	public static void onWebViewGoBack(final int handle) {
		AppActivity.mActivity.runOnLuaThread(new Runnable() {
			@Override
			public void run() {
				// The handle is written first so the script's handler can tell which web view went
				// back.
				AppActivity.dict_set_int("onWebViewGoBack", "handle", handle);
				AppActivity.call_lua("NativeEvent.onWebViewGoBack");
			}
		});
	}
	
	public static void onWebViewDidFinishLoad(final int handle, final int result) {
		AppActivity.mActivity.runOnLuaThread(new Runnable() {
			@Override
			public void run() {
				// Both values are set before call_lua; the script reads them by section name
				// inside the callback.
				AppActivity.dict_set_int("WebViewDidFinishLoad", "handle", handle);
				AppActivity.dict_set_int("WebViewDidFinishLoad", "result", result);
				AppActivity.call_lua("NativeEvent.onWebViewDidFinishLoad");
			}
		});
	}
	
	public static void onWebViewShouldStartLoad(final int handle, final String url) {
		AppActivity.mActivity.runOnLuaThread(new Runnable() {
			@Override
			public void run() {
				// The URL is stored under "request" so the script can inspect it, but nothing
				// returns an answer to the web view from here.
				AppActivity.dict_set_int("WebViewShouldStartLoad", "handle", handle);
				AppActivity.dict_set_string("WebViewShouldStartLoad", "request", url);
				AppActivity.call_lua("NativeEvent.onWebViewShouldStartLoad");
			}
		});
	}	
	
	/**
	 * Returns false at once, without waiting for the script. The notice is only queued on the Lua
	 * thread, so the script cannot change this method's answer.
	 */
	public static boolean shouldOverrideUrlLoading(final int handle, final String url) {
		AppActivity.mActivity.runOnLuaThread(new Runnable() {
			@Override
			public void run() {
				AppActivity.dict_set_int("shouldOverrideUrlLoading", "handle", handle);
				AppActivity.dict_set_string("shouldOverrideUrlLoading", "request", url);
				AppActivity.call_lua("NativeEvent.shouldOverrideUrlLoading");
			}
		});
		return false;
	}
	
	public static void ShowView() {
		// Showing and hiding run on the UI thread later, so any view state read right after this
		// call may not reflect the change yet.
		final int handle = AppActivity.dict_get_int("ShowView", "handle", 0);
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				Utility.instance.showView(handle);
			}
		});		
	}
	
	public static void HideView() {
		final int handle = AppActivity.dict_get_int("HideView", "handle", 0);
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				Utility.instance.hideView(handle);
			}
		});		
	}
	
	public static void DeviceShake() {
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				// Shake is started from the UI thread through Utility; nothing is reported back.
				Utility.instance.deviceShake();
			}
		});
	}
	
	public static void FlurryEvent() {
		// Passes the event name to the analytics helper. Nothing is written back to the script.
		final String event_name = AppActivity.dict_get_string("FlurryEvent", "eventName");
		Umen.event(event_name);
	}
	
	
	public static void FlurryUser() {
	}
	
	public static void FlurryError() {
		// The type value is read but only the error text is passed on.
		final String type = AppActivity.dict_get_string("FlurryError", "type");
		final String text = AppActivity.dict_get_string("FlurryError", "error");
		Umen.error(text);
	}
	
	public static void GetBatteryLevel() {
		// Written as a double under a key with the same name as its section.
		AppActivity.dict_set_double("GetBatteryLevel", "GetBatteryLevel", Utility.instance.getBatteryInfo());
	}
	
	public static void ExitApp() {
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				// The exit runs on the UI thread. The Lua thread returns from this call before the
				// exit happens.
				Utility.instance.exitApp();
			}
		});		
	}
	
	public static void killProcess() {
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				Utility.instance.killProcess();
			}
		});		
	}
	
	public static void addShortcut() {
	}
	
	public static void ShowAlert() {
		final String title = AppActivity.dict_get_string("ShowAlert", "title");
		final String content = AppActivity.dict_get_string("ShowAlert", "content");
		final String cancelBut = AppActivity.dict_get_string("ShowAlert", "cancelBut");
		final String okBut = AppActivity.dict_get_string("ShowAlert", "okBut");
		final int close = AppActivity.dict_get_int("ShowAlert", "close", 0);
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				// A non-zero close becomes true. The user's choice comes back later through
				// onAlertButtonClick.
				Utility.instance.showAlert(title, content, cancelBut, okBut, close != 0);
			}
		});		
	}
	
	public static void HitAlert() {
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				Utility.instance.hitAlert();
			}
		});		
	}
	
	/**
	 * Unlike the other callbacks, this one calls the script directly on whatever thread invokes
	 * it, so callers must already be on the Lua thread. A null result is stored as an empty
	 * string.
	 */
	public static void onKeyDown(String key, String result) {
		AppActivity.dict_set_string("KeyDown", "key", key);
		AppActivity.dict_set_string("KeyDown", "result", result == null ? "" : result);
		AppActivity.call_lua("NativeEvent.onKeyDown");
	}

	public static void onImageDownloadComplete(final String imgUrl, final String imgPath) {
		AppActivity.mActivity.runOnLuaThread(new Runnable() {
			@Override
			public void run() {
				// A null path is stored as an empty string, so the script can check for failure by
				// comparing against "".
				AppActivity.dict_set_string("ImageDownloadComplete",
						"imgUrl", imgUrl);
				AppActivity.dict_set_string("ImageDownloadComplete",
						"imgPath", imgPath == null ? "" : imgPath);
				AppActivity.call_lua("NativeEvent.onImageDownloadComplete");
			}
		});
	}

	public static void SendFeedFB() {
		String name = AppActivity.dict_get_string("SendFeedFB", "name");
		String link = AppActivity.dict_get_string("SendFeedFB", "link");
		String caption = AppActivity.dict_get_string("SendFeedFB", "caption");
		String description = AppActivity.dict_get_string("SendFeedFB",
				"description");
		String pic = AppActivity.dict_get_string("SendFeedFB", "pic");
		String message = AppActivity.dict_get_string("SendFeedFB", "message");
		// All six fields go into one Bundle sent as the "FBSendFeed" named event, so the receiver
		// reads them by these exact keys.
		Bundle bundle = new Bundle();
		bundle.putString("name", name);
		bundle.putString("link", link);
		bundle.putString("caption", caption);
		bundle.putString("description", description);
		bundle.putString("pic", pic);
		bundle.putString("message", message);
		LuaEvent.sendMessage("FBSendFeed", bundle);
	}
	public static void SendFeedSina() {
		String name = AppActivity.dict_get_string("SendFeedSina", "name");
		String url = AppActivity.dict_get_string("SendFeedSina", "link");
		String message = AppActivity.dict_get_string("SendFeedSina", "message");
		int x = AppActivity.dict_get_int("SendFeedSina", "x", 0);
		int y = AppActivity.dict_get_int("SendFeedSina", "y", 0);
		int w = AppActivity.dict_get_int("SendFeedSina", "w", 0);
		int h = AppActivity.dict_get_int("SendFeedSina", "h", 0);
		Bundle bundle = new Bundle();
		bundle.putString("name", name);
		bundle.putString("url", url);
		bundle.putString("message", message);
		// Hands the text fields and the x, y, w, h capture rectangle to ShareUtil, which builds a
		// share bitmap and sends the named event.
		ShareUtil.creatShareBmp("SinaSendFeed", bundle, x, y, w, h);
	}

	public static void SendFeedQQ() {
		String url = AppActivity.dict_get_string("SendFeedQQ", "link");
		String message = AppActivity.dict_get_string("SendFeedQQ", "message");
		int x = AppActivity.dict_get_int("SendFeedQQ", "x", 0);
		int y = AppActivity.dict_get_int("SendFeedQQ", "y", 0);
		int w = AppActivity.dict_get_int("SendFeedQQ", "w", 0);
		int h = AppActivity.dict_get_int("SendFeedQQ", "h", 0);
		Bundle bundle = new Bundle();
		// The message is used for both the title and the comment keys.
		bundle.putString("title", message);
		bundle.putString("url", url);
		bundle.putString("comment", message);
		ShareUtil.creatShareBmp("QQSendFeed", bundle, x, y, w, h);
	}

	public static void SendFeedRenRen() {
		String url = AppActivity.dict_get_string("SendFeedRenRen", "link");
		String message = AppActivity.dict_get_string("SendFeedRenRen",
				"message");
		int x = AppActivity.dict_get_int("SendFeedRenRen", "x", 0);
		int y = AppActivity.dict_get_int("SendFeedRenRen", "y", 0);
		int w = AppActivity.dict_get_int("SendFeedRenRen", "w", 0);
		int h = AppActivity.dict_get_int("SendFeedRenRen", "h", 0);
		Bundle bundle = new Bundle();
		// Message and link are joined with no separator. For example, "abc" followed by "/p"
		// becomes "abc/p".
		bundle.putString("message", message + url);
		ShareUtil.creatShareBmp("RenRenSendFeed", bundle, x, y, w, h);
	}

	public static void SendFeedWx() {
		String url = AppActivity.dict_get_string("SendFeedWx", "url");
		String appid = AppActivity.dict_get_string("SendFeedWx", "appid");
		String message = AppActivity.dict_get_string("SendFeedWx", "message");
		String data = String
				.format("{\"url\":\"%s\",\"appid\":\"%s\",\"message\":\"%s\"}",
						url, appid, message);
		// The share parameters are stored under the "isWxAvailable" slot and sent with that key.
		// isWxAvailable() overwrites the same slot, so the last write before a send wins.
		AppActivity.dict_set_string("isWxAvailable", "isWxAvailable", data);
		sendMessage("isWxAvailable", 142);
	}

	public static void isWxAvailable() {
		String appid = AppActivity.dict_get_string("isWxAvailable", "appid");
		// Only the app id is sent here, with a different message code from SendFeedWx, which uses
		// the same slot.
		String data = String.format("{\"appid\":\"%s\"}", appid);
		AppActivity.dict_set_string("isWxAvailable", "isWxAvailable", data);
		sendMessage("isWxAvailable", 143);
	}

	public static void onSendFeed(final int result) {
		AppActivity.mActivity.runOnLuaThread(new Runnable() {
			@Override
			public void run() {
				// The share result code is passed through unchanged from whatever reported it.
				AppActivity.dict_set_int("SendFeed", "result", result);
				AppActivity.call_lua("NativeEvent.onSendFeed");
			}
		});
	}

	public static void HttpPost() {
		// A new AppHttpPost is created for each call. It reads its own inputs, since nothing is
		// passed in here.
		AppHttpPost post = new AppHttpPost();
		post.Execute();
	}

	public static void onAlertButtonClick(final int butIndex) {
		AppActivity.mActivity.runOnLuaThread(new Runnable() {
			@Override
			public void run() {
				AppActivity.dict_set_int("AlertButtonClick", "butIndex", butIndex);
				AppActivity.call_lua("NativeEvent.onAlertButtonClick");
			}
		});
	}
	
	public static void UpdateApp() {
		final String url = AppActivity.dict_get_string("UpdateApp", "url");
		final int force = AppActivity.dict_get_int("UpdateApp", "force", 0);
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				// Force applies only when the value is exactly 1. Other non-zero values count as a
				// normal update.
				Utility.instance.updateApp(url, force == 1);
			}
		});
	}
	
	public static void RebootApp() {
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				Utility.instance.rebootApp();
			}
		});
	}
	
	public static void PopupErrorDialog() {
		final String msg = AppActivity.dict_get_string("PopupErrorDialog", "msg");
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				Utility.instance.popupErrorDialog(msg);
			}
		});		
	}
	
	public static void UploadImage() {
		// Both values are captured on the Lua thread before posting. The outcome comes back
		// through onImageUploadComplete.
		final String url = AppActivity.dict_get_string("UploadImage", "url");
		final String data = AppActivity.dict_get_string("UploadImage", "data");
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				Utility.instance.uploadImage(url, data);
			}
		});		
	}
	
	public static void onImageUploadComplete(final int result, final String path, final String resultData) {
		AppActivity.mActivity.runOnLuaThread(new Runnable() {
			@Override
			public void run() {
				AppActivity.dict_set_int("ImageUploadComplete", "result", result);
				// path and resultData are stored as given. They are not turned into empty strings
				// the way onImageDownloadComplete does.
				AppActivity.dict_set_string("ImageUploadComplete", "path", path);
				AppActivity.dict_set_string("ImageUploadComplete", "jsonData", resultData);
				AppActivity.call_lua("NativeEvent.onImageUploadComplete");
			}
		});
	}
	
	public static void onDumpFileUpload(final int result) {
		AppActivity.mActivity.runOnLuaThread(new Runnable() {
			@Override
			public void run() {
				AppActivity.dict_set_int("onDumpFileUpload", "result", result);
				AppActivity.call_lua("NativeEvent.onDumpFileUpload");
			}
		});		
	}
	
	// 获得所有的产品数量  
	public static void IAPGetProductCount(){
		// Always reports zero products; no catalogue is queried.
		AppActivity.dict_set_int("IAPGetProductCount", "count", 0);
	}	
	
	public static void IAPSetSiteMid() {
		
	}	
	
	public static void sha1() {
		String input = AppActivity.dict_get_string("sha1", "input");
		// UtilTool.encodeString produces the digest text; the encoding of the output is set by
		// that helper.
		String output = UtilTool.encodeString("SHA1", input);
		AppActivity.dict_set_string("sha1", "output", output);
	}	
	
	public static void OpenUrl() {
		final String url = AppActivity.dict_get_string("OpenUrl", "url");
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				Utility.instance.openUrl(url);
			}
		});
	}
	
	public static void GetContentFromGZURL() {
		String url = AppActivity.dict_get_string("GetContentFromGZURL", "url");
		Message msg = new Message();
		msg.what = 813;
		// The URL goes in msg.obj rather than in a Bundle, so the handler case for this code must
		// cast obj to read it.
		msg.obj = url;
		AppActivity.getHandler().sendMessage(msg);
	}
	

	public static void SetDeviceBrightness() {
		double value = AppActivity.dict_get_double("SetDeviceBrightness", "value", 0);
		// Maps a script value from 0 to 1 onto the range 25 to 255. 0 gives 25, 0.5 gives (int)115
		// + 25 = 140, and 1 gives 255. The cast truncates: 0.333 gives 76 + 25 = 101. Values
		// outside 0 to 1 are not clamped, so 1.2 gives 301.
		final int brightness = (int)(value * 230) + 25;
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				Utility.instance.setBrightness(brightness);
			}
		});
	}	
	
	public static double mDoubleResult = 0.0; 
	/**
	 * Starts at 255 and keeps the last brightness read, so an interrupted wait returns the
	 * previous value.
	 */
	public static int mIntegerResult = 255;
	public static void GetDeviceBrightness() {
		// wait for the UI thread so mIntegerResult holds the current brightness
		runOnUIThread(true, new Runnable() {
			@Override
			public void run() {
				mIntegerResult = Utility.instance.getBrightness();
			}
		});
		// Reverses the mapping in SetDeviceBrightness. 140 gives (140 - 25) / 230 = 0.5, 255 gives
		// 1.0, and anything at or below 25 gives 0.
		double value = mIntegerResult;
		if (value > 25)
			value = (value - 25) / 230;
		else
			value = 0;
		AppActivity.dict_set_double("GetDeviceBrightness", "value", value);
	}
	
	public static void SetDefaultDeviceBrightness() {
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				// The current brightness is saved on the UI thread without waiting, so
				// defaultBrightness changes only after this returns.
				Utility.defaultBrightness = Utility.instance.getBrightness();
			}
		});
	}	
	
	public static void isFileOrDirectoryExist() {
		String path = AppActivity.dict_get_string("isFileOrDirectoryExist", "path");
		File file = new File(path);
		// exists() is true for both files and directories, so ret=1 does not say which one the
		// path is.
		AppActivity.dict_set_int("isFileOrDirectoryExist", "ret", file.exists() ? 1 : 0);
	}	


	/**
	 * Server handles come from their own counter starting at 1048576. The first one handed out is
	 * 1048577 because the counter is increased before use. Client handles use a separate counter
	 * with the same start, so a server and a client can share a number; the script must know which
	 * kind it holds.
	 */
	private static HashMap<Integer, Server> mServerMap = new HashMap<Integer,Server>();
	private static int mServerHandle = 1048576;
	
	public static void NewServer() {
		int port = AppActivity.dict_get_int("NewServer", "port", 0);
		// Port 0 is refused with result 0 and no handle. On success no "result" key is written,
		// only "handle".
		if (port == 0) {
			AppActivity.dict_set_int("NewServer", "result", 0);
		} else {
			mServerHandle++;
			// The handle is copied into a final local so every listener callback reports the
			// handle this server was given.
			final int handle = mServerHandle;
			Server server = new Server(port);
			server.setServerListener(new OnServerListener() {
				@Override
				public void onError(Server server, int err) {
					AppActivity.mActivity.runOnLuaThread(new Runnable() {
						public void run() {
	
						}
					});
				}
	
				@Override
				public void onServerStart(Server server) {
					AppActivity.mActivity.runOnLuaThread(new Runnable() {
						@Override
						public void run() {
							AppActivity.dict_set_int("ServerStart", "handle", handle);
							AppActivity.call_lua("NativeEvent.onServerStart");
						}
					});
				}
	
				// Runs on the thread that accepted the connection. The accepted client is stored
				// in mClientMap and gets the same listener as clients from NewClient.
				@Override
				public void onClientAccept(Server server, Client client) {
					// The peer gets a client handle of its own, so Lua can talk to it like any client.
					final int clientHandle = ++mClientHandle;
					mClientMap.put(clientHandle, client);
					SetClientListener(client, clientHandle);
					AppActivity.mActivity.runOnLuaThread(new Runnable() {
						@Override
						public void run() {
							AppActivity.dict_set_int("ServerOnAccept",
									"server_handle", handle);
							AppActivity.dict_set_int("ServerOnAccept",
									"client_handle", clientHandle);
							AppActivity.call_lua("NativeEvent.onServerOnAccept");
						}
					});
				}
	
				@Override
				public void onClientClose(Server server, Client client) {
					AppActivity.mActivity.runOnLuaThread(new Runnable() {
						@Override
						public void run() {
							// Reports the server's handle under "ClientClose", not the closing
							// client's handle, and calls a server-specific script function.
							AppActivity.dict_set_int("ClientClose", "handle", handle);
							AppActivity.call_lua("NativeEvent.onServerClientClose");
						}
					});
				}
			});
			// The server is registered and its handle returned before open(). That way, a start
			// event arriving quickly refers to a handle the script already has.
			mServerMap.put(mServerHandle, server);
			AppActivity.dict_set_int("NewServer", "handle", handle);
			server.open();
		}
	}
	
	public static void DelServer() {
		int handle = AppActivity.dict_get_int("DelServer", "handle", 0);
		// A missing or zero handle writes nothing, so "result" keeps whatever value it had before.
		// An unknown handle gives 0, and a closed server gives 1.
		if(handle != 0) {
			Server server = mServerMap.get(handle);
			if(server == null) {
				AppActivity.dict_set_int("DelServer", "result", 0);
			} else {
				server.close();
				mServerMap.remove(handle);
				AppActivity.dict_set_int("DelServer", "result", 1);
			}
		}
	}
	
	/**
	 * Shared by NewClient and by accepted server connections. Each callback captures the handle
	 * and reports it, so the script can match events to sockets.
	 */
	public static void SetClientListener(Client client, final int handle) {
		client.setSocketListener(new OnSocketListener() {
			@Override
			public void onConnect(Client client) {
				AppActivity.mActivity.runOnLuaThread(new Runnable() {
					public void run() {
						AppActivity.dict_set_int("ClientConnect", "handle", handle);
						AppActivity.call_lua("NativeEvent.onClientConnect");
					}
				});
			}
			
			@Override
			public void onReceive(Client client, final Packet pak) {
				AppActivity.mActivity.runOnLuaThread(new Runnable() {
					public void run() {
						AppActivity.dict_set_int("ClientReceive", "handle", handle);
						// The packet reaches the script as its toString() text; ClientSend
						// rebuilds a Packet from such a string.
						AppActivity.dict_set_string("ClientReceive", "packet", pak.toString());
						AppActivity.call_lua("NativeEvent.onClientReceive");
					}
				});
			}
			
			@Override
			public void onError(Client client, int err) {
				AppActivity.mActivity.runOnLuaThread(new Runnable() {
					public void run() {

					}
				});
			}
			
			@Override
			public void onClose(Client client) {
				AppActivity.mActivity.runOnLuaThread(new Runnable() {
					public void run() {
						// Uses the same "ClientClose" section as the server close event, but calls
						// a different script function.
						AppActivity.dict_set_int("ClientClose", "handle", handle);
						AppActivity.call_lua("NativeEvent.onClientClose");
					}
				});
			}
		});
	}
	
	/**
	 * Maps a client handle to its socket. Entries come from NewClient and from accepted server
	 * connections, and only DelClient removes them.
	 */
	static HashMap<Integer, Client> mClientMap = new HashMap<Integer,Client>();
	static int mClientHandle = 1048576;
	public static void NewClient() {
		String ip = AppActivity.dict_get_string("NewClient", "ip");
		int port = AppActivity.dict_get_int("NewClient", "port", 0);

		// Unlike NewServer, there is no port check here. A missing port defaults to 0 and is
		// passed to Client as-is.
		mClientHandle++;
		int handle = mClientHandle;
		Client client = new Client(ip, port);
		mClientMap.put(handle, client);
		AppActivity.dict_set_int("NewClient", "handle", handle);
		// The listener is attached before open(), so a quick connect or error is not missed.
		SetClientListener(client, handle);
		client.open();
	}
	
	public static void DelClient() {
		int handle = AppActivity.dict_get_int("DelClient", "handle", 0);
		// Any handle not in the map, including 0, gives result 0. Otherwise the socket is closed
		// and dropped from the map, and result 1 is written.
		Client client = mClientMap.get(handle);
		if(client == null) {
			AppActivity.dict_set_int("DelClient", "result", 0);
		} else {
			client.close();
			mClientMap.remove(handle);
			AppActivity.dict_set_int("DelClient", "result", 1);
		}
	}
	
	public static void ClientSend() {
		int handle = AppActivity.dict_get_int("ClientSend", "handle", 0);
		Client client = mClientMap.get(handle);
		if(client == null) {
			AppActivity.dict_set_int("ClientSend", "result", 0);
		} else {
			// The packet text is read only when the handle is valid. Result 1 means the send was
			// handed to the client, not that it arrived.
			String str = AppActivity.dict_get_string("ClientSend", "packet");
			Packet pak = new Packet(str);
			client.send(pak);
			AppActivity.dict_set_int("ClientSend", "result", 1);
		}
	}
	
	public static void StartBroadcast() {
		int port = AppActivity.dict_get_int("StartBroadcast", "port", 0);
		int cast_port = AppActivity.dict_get_int("StartBroadcast", "cast_port", 0);
		// Both ports default to 0 when missing; BroadCastHelper receives them unchanged.
		BroadCastHelper.startBroadcast(port, cast_port);
	}
	
	public static void StopBroadcast() {
		BroadCastHelper.stopBroadcast();
	}
	
	public static void StartRecvBroadcast() {
		int port = AppActivity.dict_get_int("StartRecvBroadcast", "port", 0);
		Broadcast.startRecv(port, new OnBroadcastListener() {
			@Override
			public void onReceive(String ip, int port, String data) {
				
			}
		});
	}
	
	public static void StopRecvBroadcast() {
		Broadcast.stopRecv();
	}
	
	public static void GetClientId() {
		// A read-and-clear: the stored client id is returned and then replaced with "". A second
		// call returns "" until a new id is saved.
		SharedPreferences settings = AppActivity.mActivity.getSharedPreferences("GetuiPush", 0);
		String clientid = settings.getString("clientid", "");
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("clientid", "");
		editor.commit();
		AppActivity.dict_set_string("GetuiPush", "clientid", clientid);
	}
	
	public static void GetRuleId() {
		// The same read-and-clear as GetClientId: the rule id is returned and then reset to 0.
		SharedPreferences settings = AppActivity.mActivity.getSharedPreferences("GetuiPush", 0);
		int ruleid = settings.getInt("ruleid", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("ruleid", 0);
		editor.commit();
		AppActivity.dict_set_int("GetuiPush", "ruleid", ruleid);
	}
	
	public static void getAppId() {
		// Reads the value without clearing it, and returns "" when it was never saved.
		String appid = AppActivity.mActivity.getSharedPreferences("parsechannel", 0).getString("appid", "");
		AppActivity.dict_set_string("parsechannel", "appid", appid);
	}
	
	public static void getAppKey() {
		String appkey = AppActivity.mActivity.getSharedPreferences("parsechannel", 0).getString("appkey", "");
		AppActivity.dict_set_string("parsechannel", "appkey", appkey);
	}
	
	public static void DecodeJsonUnicode() {
		String str = AppActivity.dict_get_string("DecodeJsonUnicode", "str");
		try {
			JSONObject json = new JSONObject(str);
			str = json.toString();
			AppActivity.dict_set_string("DecodeJsonUnicode", "result", str);
		} catch (JSONException e) {
			e.printStackTrace();
			try {
				JSONArray json = new JSONArray(str);
				str = json.toString();
				AppActivity.dict_set_string("DecodeJsonUnicode", "result", str);
			} catch (JSONException e1) {
				e1.printStackTrace();
				AppActivity.dict_set_string("DecodeJsonUnicode", "result", str);
			}
		}
	}
	
	public static void CheckDeviceNetwork() {
		// The type and name fields are read right after the availability check, from Utility's
		// static fields.
		AppActivity.dict_set_int("CheckDeviceNetwork", "result", Utility.instance.isNetworkAvailable() ? 1 : 0);
		AppActivity.dict_set_int("CheckDeviceNetwork", "type", Utility.mNetworkType);
		AppActivity.dict_set_string("CheckDeviceNetwork", "name", Utility.mNetworkTypeName);
	}
	
	/**
	 * 获取sim卡信息
	 */
	public static void getSimCardType(){
		// The SIM type is returned as the int SimUtil gives; no mapping is done here.
		int type = SimUtil.getSimType();
		AppActivity.dict_set_int("SimCardType", "type", type);
	}
	
	/**
	 *  获取电话号码
	 */
	public static void getPhoneNum(){
		String phoneNum = Utility.getPhoneNum();
		AppActivity.dict_set_string("GetPhoneNum", "phoneNum", phoneNum);
	}
	
	/**
	 * 获取网络连接类型
	 */
	public static void getNetworkType(){
		// The network type comes back as text from APNUtil, unlike the numeric type in
		// CheckDeviceNetwork.
		String type = APNUtil.getNetworkType();
		AppActivity.dict_set_string("networkType", "type", type);
		
	}
	
	
	public static void GoDeviceSettings() {		
		// Starts the system settings screen directly from the calling thread, without
		// runOnUIThread.
		AppActivity.mActivity.startActivity(new Intent(Settings.ACTION_SETTINGS));
	}
	
	public static void getSubscriberId(){
		// Returns the same SimUtil.getSimOperator value that InitAppInfo stores as device_imsi.
		String id = SimUtil.getSimOperator();
		AppActivity.dict_set_string("SimSubscriberId", "id", id);
	}
	
	public static void OutLog() {
		String tag = AppActivity.dict_get_string("OutLog", "tag");
		String msg = AppActivity.dict_get_string("OutLog", "msg");
		Log.v(tag, msg);
	}	
	
	public static void ExitAppOnBackground() {
		int time = AppActivity.dict_get_int("ExitAppOnBackground", "time", 0);
		// A positive time is sent as a long under "time" with one message code. Zero, a negative
		// value, or a missing key sends a different code with no bundle.
		if(time > 0) {
			Bundle bundle = new Bundle();
			bundle.putLong("time", time);
			LuaEvent.sendMessage(202, bundle);
		} else {
			LuaEvent.sendMessage(203, null);
		}
	}
	
	public static void onLoginSuccess() {
		int mid = AppActivity.dict_get_int("onLoginSuccess", "mid", 0);
		// A zero or missing mid sends nothing.
		if(mid != 0) {
			Bundle bundle = new Bundle();
			bundle.putInt("mid", mid);
			LuaEvent.sendMessage(1007, bundle);
		}
	}
	
	public static void UpDumpFile() {
		// All three values are captured on the Lua thread. The upload result comes back through
		// onDumpFileUpload.
		final String url = AppActivity.dict_get_string("UpDumpFile", "url");
		final String data = AppActivity.dict_get_string("UpDumpFile", "data");	
		final String filepath = AppActivity.dict_get_string("UpDumpFile", "filepath");
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				Utility.instance.upDumpFile(url, data, filepath);
			}
		});		
	}
	
	public static void callPhone() {
		final String phoneNum = AppActivity.dict_get_string("callPhone", "phoneNum");
		// A null number does nothing. Any exception from starting the call is swallowed, so the
		// script gets no failure notice either way.
		if(null != phoneNum) {
			System.out.println("打印--------------phoneNum=" + phoneNum);
			runOnUIThread(false, new Runnable() {
				@Override
				public void run() {
					
					try {
						Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
						AppActivity.mActivity.startActivity(intent);
					} catch (Exception e) {						
					}
				}
			});
		}
	}
	
	public static void launchNewDownloadTask() {
		String url = AppActivity.dict_get_string("launchNewDownloadTask", "url");
		// Each progress and finish event is moved onto the Lua thread and written to the
		// "DownloadProgress" or "DownloadFinish" section before the script is called.
		DownloadEventListener listener = new DownloadEventListener() {
			
			@Override
			public void onProgress(final String url, final int progress) {
				AppActivity.mActivity.runOnLuaThread(new Runnable() {
					
					@Override
					public void run() {
						AppActivity.dict_set_string("DownloadProgress", "url", url);
						AppActivity.dict_set_int("DownloadProgress", "progress", progress);
						AppActivity.call_lua("NativeEvent.onDownloadProgress");						
					}
				});
			}
			
			@Override
			public void onFinish(final String url, final int result) {
				// The map entry is removed before the finish notice is queued, so a resume after
				// completion builds a new listener.
				sDownloadEventListenerMap.remove(url);
				AppActivity.mActivity.runOnLuaThread(new Runnable() {					
					@Override
					public void run() {
						AppActivity.dict_set_string("DownloadFinish", "url", url);
						AppActivity.dict_set_int("DownloadFinish", "result", result);
						AppActivity.call_lua("NativeEvent.onDownloadFinish");	
					}
				});				
			}
		};
		ResumableDownloadManager.getInstance().launchNewDownloadTask(url, listener);
		// The listener is stored under its URL so that a resume after pause reuses the same
		// object.
		sDownloadEventListenerMap.put(url, listener);		
	}
	
	public static void pauseDownloadTask() {
		String url = AppActivity.dict_get_string("pauseDownloadTask", "url");
		// Pausing leaves the map entry in place, which is what lets resumeDownloadTask find the
		// listener again.
		ResumableDownloadManager.getInstance().pauseDownloadTask(url);	
	}
	
	public static void resumeDownloadTask() {
		String url = AppActivity.dict_get_string("resumeDownloadTask", "url");
		// Reuses the launch listener when one is still mapped. Otherwise it builds an equivalent
		// listener that reports to the same script functions.
		DownloadEventListener listener = sDownloadEventListenerMap.get(url);
		if (listener == null) {
			listener = new DownloadEventListener() {				
				@Override
				public void onProgress(final String url, final int progress) {
					AppActivity.mActivity.runOnLuaThread(new Runnable() {					
						@Override
						public void run() {
							AppActivity.dict_set_string("DownloadProgress", "url", url);
							AppActivity.dict_set_int("DownloadProgress", "progress", progress);
							AppActivity.call_lua("NativeEvent.onDownloadProgress");							
						}
					});
				}
				
				@Override
				public void onFinish(final String url, final int result) {
					sDownloadEventListenerMap.remove(url);
					AppActivity.mActivity.runOnLuaThread(new Runnable() {						
						@Override
						public void run() {
							AppActivity.dict_set_string("DownloadFinish", "url", url);
							AppActivity.dict_set_int("DownloadFinish", "result", result);
							AppActivity.call_lua("NativeEvent.onDownloadFinish");								
						}
					});					
				}
			};
		}
		ResumableDownloadManager.getInstance().resumeDownloadTask(url, listener);
	}

	public static void queryDownloadStatus() {
		String url = AppActivity.dict_get_string("queryDownloadStatus", "url");
		int status = ResumableDownloadManager.getInstance().queryDownloadStatus(url);
		AppActivity.dict_set_int("queryDownloadStatus", "status", status);
	}
	
	public static void queryDownloadProgress() {
		String url = AppActivity.dict_get_string("queryDownloadProgress", "url");
		int progress = ResumableDownloadManager.getInstance().queryDownloadProgress(url);
		AppActivity.dict_set_int("queryDownloadProgress", "progress", progress);
	}
	
	public static void deleteDownloadTask() {
		String url = AppActivity.dict_get_string("deleteDownloadTask", "url");
		// The boolean from the download manager becomes 1 or 0.
		AppActivity.dict_set_int("deleteDownloadTask", "ret", ResumableDownloadManager.getInstance().deleteDownloadTask(url) ? 1 : 0);	
	}
	
	public static void getEngineStorageRoot() {
		// Appends "/../" instead of resolving the parent. For example, "/a/images" gives
		// "/a/images/../", which the file system resolves when the path is used.
		String dir = AppActivity.mActivity.mImagePath + "/../";
		AppActivity.dict_set_string("getEngineStorageRoot", "ret", dir);
	}
	
	public static void getEngineImagePath() {
		AppActivity.dict_set_string("getEngineImagePath", "ret", AppActivity.mActivity.mImagePath);
	}
	
	public static void getInterExpResDir() {
		// The emotion folder path is built by string concatenation, with a trailing slash so file
		// names can be appended directly.
		AppActivity.dict_set_string("getInterExpResDir", "ret", AppActivity.mActivity.mImagePath + "/emotion/");
	}
	
	public static void getDownloadedInterExpList() {
		// Returns the names of the download directory's subfolders joined by spaces, with a
		// trailing space. For example, folders a and b give "a b ". Files are skipped, and a
		// missing or unreadable directory gives "". The order is whatever listFiles returns.
		String ret = "";
		File dir = new File(ResumableDownloadManager.getInstance().getDownloadDir());
		File[] dirs = dir.listFiles();
		if (dirs != null) {
			for (File file : dirs) {
				if (file.isDirectory()) {
					ret += file.getName() + " ";
				}
			}
		}
		AppActivity.dict_set_string("getDownloadedInterExpList", "ret", ret);
	}
	
	public static void choosePicture() {
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				Utility.instance.choosePicture();
			}
		});
	}
	
	public static void onChoosePictureComplete(final int result, final String filePath) {
		AppActivity.mActivity.runOnLuaThread(new Runnable() {
			@Override
			public void run() {
				AppActivity.dict_set_int("onChoosePictureComplete", "result", result);
				// The path is stored as given, so on failure it may be null or empty, depending on
				// the caller.
				AppActivity.dict_set_string("onChoosePictureComplete", "path", filePath);
				AppActivity.call_lua("NativeEvent.onChoosePictureComplete");
			}
		});		
	}
	
	public static void sendFeedbackPicture() {
		final String url = AppActivity.dict_get_string("sendFeedbackPicture", "url");
		final String method = AppActivity.dict_get_string("sendFeedbackPicture", "method");
		final String filePath = AppActivity.dict_get_string("sendFeedbackPicture", "path");
		final String data = AppActivity.dict_get_string("sendFeedbackPicture", "data");
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				// The arguments are passed in a different order from how they are read: data comes
				// before filePath.
				Utility.instance.sendFeedbackPicture(url, method, data, filePath);
			}
		});
	}
	
	public static void onSendFeedbackPicComplete(final int result, final String desc) {
		AppActivity.mActivity.runOnLuaThread(new Runnable() {
			@Override
			public void run() {
				AppActivity.dict_set_int("onSendFeedbackPicComplete", "result", result);
				AppActivity.dict_set_string("onSendFeedbackPicComplete", "desc", desc);
				AppActivity.call_lua("NativeEvent.onSendFeedbackPicComplete");
			}
		});
	}	
	
	public static void parseQRCodePicture() {
		final String path = AppActivity.dict_get_string("parseQRCodePicture", "path");
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				// The decode request is made on the UI thread. Its outcome arrives through
				// onParseQRCodePicComplete with a success flag and the decoded text.
				ZxingManager.getInstance().requestParseQRCodePic(path);
			}
		});
	}
	
	public static void onParseQRCodePicComplete(final int success, final String result) {
		AppActivity.mActivity.runOnLuaThread(new Runnable() {
			@Override
			public void run() {
				AppActivity.dict_set_int("onParseQRCodePicComplete", "success", success);
				AppActivity.dict_set_string("onParseQRCodePicComplete", "result", result);
				AppActivity.call_lua("NativeEvent.onParseQRCodePicComplete");
			}
		});
	}
	
	public static void onSaveInstanceState() {
		AppActivity.mActivity.runOnLuaThread(new Runnable() {
			@Override
			public void run() {
				// The notice is queued on the Lua thread, so the script may run after the
				// save-state callback has already returned.
				AppActivity.call_lua("NativeEvent.onSaveInstanceState");
			}
		});
	}
	
	public static void isSdcardCanWrite() {
		// Note the reversed sense: noSdcard=1 means external storage is not in the MEDIA_MOUNTED
		// state. This includes read-only mounts and removal. 0 means mounted.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {//判断sdcard是否存在  
			AppActivity.dict_set_int("sdcard", "noSdcard", 1);
		} else {
			AppActivity.dict_set_int("sdcard", "noSdcard", 0);
		}
	}
	
	public static void getWandouFridendsID() {
		Log.d("LuaEvent", "getWandouFridendsID:");
		// Fetches the friend list on an AsyncTask background thread. onPostExecute then runs on
		// the main thread and hops to the Lua thread. The friendsIdStr field carries the value
		// between those steps and starts as "".
		new AsyncTask<Void, Void, Void>() {
			String friendsIdStr = "";

			@Override
			protected Void doInBackground(Void... params) {
				friendsIdStr = WandoujiaL.instance().getFriendsList();
				Log.d("LuaEvent", "friendsIdStr:" + friendsIdStr);
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				AppActivity.mActivity.runOnLuaThread(new Runnable() {
					@Override
					public void run() {
						AppActivity.dict_set_string("wandoujia", "friendsid", friendsIdStr);
						AppActivity.call_lua("NativeEvent.handleWdjFriendsList");
					}
				});
			}
		}.execute();
	}
	
	public static void inviteWdjFriends() {
		
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				// The invite is started on the UI thread; nothing is reported back to the script
				// here.
				WandoujiaL.instance().inviteFriends();				
			}
		});
	}
	
	public static void printLog() {
		// Reads the script's HTTP data only to write it to the debug log.
		String data = AppActivity.dict_get_string("HttpConnect","httpData");
		Log.d("LuaEvent", "printLog tamsin:" + data.toString());
	}
	
	public static void onRecreateOrder() {
		AppActivity.mActivity.runOnLuaThread(new Runnable() {
			@Override
			public void run() {
				AppActivity.call_lua("NativeEvent.onRecreateOrder");
			}
		});
	}
	
	public static void isWandouLoggined() {
		// The login state is returned as 1 or 0.
		boolean isWandoujiaLoginned = GameApp.getWandouGames().isLoginned();
		AppActivity.dict_set_int("wandoujia", "is_wandou_loginned", isWandoujiaLoginned?1:0);
	}
	
	public static void submitScoreToWdj() {
		// A missing user_money defaults to 0 and is still submitted.
		int userMoney = AppActivity.dict_get_int("wandoujia", "user_money", 0);
		WandoujiaL.instance().submitScore(userMoney);
	}
	
	public static void getInternalUpdatePathForLua() {
		// SystemInfo writes its own result for the script; nothing is written here.
		SystemInfo.getInternalUpdatePathForLua(AppActivity.mActivity);
	}
	
	public static void composeSharePic() {
		final int type = AppActivity.dict_get_int("composeSharePic", "type", 0);
		// The head picture path from the script is relative and gets the engine image path
		// prefixed.
		final String headPicPath = AppActivity.mActivity.mImagePath + AppActivity.dict_get_string("composeSharePic", "headPicPath");
		
		final Bundle bundle = new Bundle();
		// Type 0 adds coins and multiplier. Type 1 adds rank, defaulting to 1. Any other type
		// sends an empty bundle. The bundle is fully filled before posting, so the UI thread only
		// reads it.
		switch (type) {
		case 0:
			String coins = AppActivity.dict_get_string("composeSharePic", "coins");
			int multiplier = AppActivity.dict_get_int("composeSharePic", "multiplier", 0);
			bundle.putString("coins", coins);
			bundle.putInt("multiplier", multiplier);
			break;
		case 1:
			int rank = AppActivity.dict_get_int("composeSharePic", "rank", 1);
			bundle.putInt("rank", rank);
			break;
		default:
			break;
		}
		
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				Utility.instance.composeSharePic(type, headPicPath, bundle);
			}
		});
	}
	
	public static void onComposeSharePicComplete(final String filePath) {
		AppActivity.mActivity.runOnLuaThread(new Runnable() {
			@Override
			public void run() {
				// The composed picture's path reaches the script through this callback, ready to
				// be passed into a share call.
				AppActivity.dict_set_string("onComposeSharePicComplete", "filePath", filePath);
				AppActivity.call_lua("NativeEvent.onComposeSharePicComplete");
			}
		});		
	}
	
	public static void shareToQQ() {
		final String title = AppActivity.dict_get_string("shareToQQ", "title");
		final String summary = AppActivity.dict_get_string("shareToQQ", "summary");
		final String targetUrl = AppActivity.dict_get_string("shareToQQ", "targetUrl");		
		// The image path is prefixed with the engine image path, as in composeSharePic, so the
		// script passes relative paths to every share method below.
		final String imageLocalUrl = AppActivity.mActivity.mImagePath + AppActivity.dict_get_string("shareToQQ", "imgLocalUrl");
		Log.d("Oswin", "Oswin: title = " + title);
		Log.d("Oswin", "Oswin: summary = " + summary);
		Log.d("Oswin", "Oswin: targetUrl = " + targetUrl);
		Log.d("Oswin", "Oswin: imageLocalUrl = " + imageLocalUrl);
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				Utility.instance.shareToQQ(title, summary, targetUrl, imageLocalUrl);
			}
		});
	}
	
	public static void shareToQzone() {
		final String title = AppActivity.dict_get_string("shareToQzone", "title");
		// Only a title and an image are sent for this target; no link is read.
		final String imageLocalUrl =AppActivity.mActivity.mImagePath + AppActivity.dict_get_string("shareToQzone", "imgLocalUrl");

		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				Utility.instance.shareToQzone(title, imageLocalUrl);
			}
		});
	}
	
	public static void shareToWeixin() {
		final String appid = AppActivity.dict_get_string("shareToWeixin", "appid");
		// The int type is passed through unchanged to Utility, which decides how to use it along
		// with text, image and link.
		final int type = AppActivity.dict_get_int("shareToWeixin", "type", 0);
		final String text = AppActivity.dict_get_string("shareToWeixin", "text");
		final String imgPath = AppActivity.mActivity.mImagePath + AppActivity.dict_get_string("shareToWeixin", "imgPath");
		final String webpageUrl = AppActivity.dict_get_string("shareToWeixin", "webpageUrl");
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				Utility.instance.shareToWeixin(appid, type, text, imgPath, webpageUrl);
			}
		});
	}

	public static void shareToWeixinTimeline() {
		final String appid = AppActivity.dict_get_string("shareToWeixinTimeline", "appid");
		final int type = AppActivity.dict_get_int("shareToWeixinTimeline", "type", 0);
		final String text = AppActivity.dict_get_string("shareToWeixinTimeline", "text");
		// Same inputs as shareToWeixin, read from its own section and sent to the timeline
		// variant.
		final String imgPath = AppActivity.mActivity.mImagePath + AppActivity.dict_get_string("shareToWeixinTimeline", "imgPath");
		final String webpageUrl = AppActivity.dict_get_string("shareToWeixinTimeline", "webpageUrl");
		Log.d("Oswin", "Oswin: appid = " + appid);
		Log.d("Oswin", "Oswin: type = " + type);
		Log.d("Oswin", "Oswin: text = " + text);
		Log.d("Oswin", "Oswin: imgPath = " + imgPath);
		Log.d("Oswin", "Oswin: webpageUrl = " + webpageUrl);
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				Utility.instance.shareToWeixinTimeline(appid, type, text, imgPath, webpageUrl);
			}
		});
	}
	
	public static void shareToWeibo() {
		final String text = AppActivity.dict_get_string("shareToWeibo", "text");
		// The image path is relative to the engine image path, as in the other share calls.
		final String imgPath = AppActivity.mActivity.mImagePath + AppActivity.dict_get_string("shareToWeibo", "imgPath");
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				Utility.instance.shareToWeibo(text, imgPath);
			}
		});
	}
	
	public static void shareToRenRen() {
		final String text = AppActivity.dict_get_string("shareToRenRen", "text");
		final String imgPath = AppActivity.mActivity.mImagePath +AppActivity.dict_get_string("shareToRenRen", "imgPath");
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				Utility.instance.shareToRenRen(text, imgPath);
			}
		});
	}
	
	public static void onShareResult(final int result) {
		AppActivity.mActivity.runOnLuaThread(new Runnable() {
			@Override
			public void run() {
				// Every share target reports through this one callback, so the result code does
				// not say which target it came from.
				AppActivity.dict_set_int("onShareResult", "result", result);
				AppActivity.call_lua("NativeEvent.onShareResult");
			}
		});
	}
	
	public static void PatchUpdateDir() {
		// Only creates the directory structure for patch updating; nothing is written back to the
		// script.
		PatchUpdateDir.createDir();
	}
	public static void MergeNewApk(){
		// A new ApkMerge is created for each call and started with Execute(); it reads its own
		// inputs.
		ApkMerge apkMerge=new ApkMerge();
		apkMerge.Execute();
	}
	public static void PatchApkInstall(){
		String newApkPath= AppActivity.dict_get_string("patchUpdate","newApkPath");
		// The path of the merged package comes from the "patchUpdate" section and goes straight to
		// ApkInstall.
		new ApkInstall().startInstall(newApkPath);
	}
	public static void VerifyMD5(){
		MD5Util.startVerify();
	}
	public static void isPackageInstalled() {
		final String packageName = AppActivity.dict_get_string("isPackageInstalled", "packageName");
		final String startVersion = AppActivity.dict_get_string("isPackageInstalled", "startVersion");
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				// The check runs on the UI thread. Its answer comes back through
				// onIsPackageInstalled rather than a return value.
				Utility.instance.isPackageInstalled(packageName, startVersion);
			}
		});
	}
	
	public static void onIsPackageInstalled(final boolean installed) {
		AppActivity.mActivity.runOnLuaThread(new Runnable() {
			@Override
			public void run() {
				// The boolean becomes 1 or 0 before the script is called.
				AppActivity.dict_set_int("onIsPackageInstalled", "installed", installed ? 1 : 0);
				AppActivity.call_lua("NativeEvent.onIsPackageInstalled");
			}
		});
	}
	
	public static void unzipFile() {
		final String srcPath = AppActivity.dict_get_string("unzipFile", "srcPath");
		final String destPath = AppActivity.dict_get_string("unzipFile", "destPath");
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				// Unzipping is started from the UI thread. Completion is reported per source path
				// through onUnzipFileComplete.
				Utility.instance.unzipFile(srcPath, destPath);
			}
		});
	}
	
	public static void onUnzipFileComplete(final String srcPath, final int result) {
		AppActivity.mActivity.runOnLuaThread(new Runnable() {
			@Override
			public void run() {
				// The source path is returned with the result, so the script can match overlapping
				// unzip requests.
				AppActivity.dict_set_string("onUnzipFileComplete", "srcPath", srcPath);	
				AppActivity.dict_set_int("onUnzipFileComplete", "result", result);	
				AppActivity.call_lua("NativeEvent.onUnzipFileComplete");
			}
		});
	}
	
	public static void GetIPAddress() {
		final String ipaddress = Utility.GetIPAddress();
		AppActivity.dict_set_string("GetIPAddress", "ipaddress", ipaddress == null ? "0.0.0.0" : ipaddress);
	}
	
	public static void GetBGDPChannel() {
		String channelid = "";
		try {
            PackageManager pm = AppActivity.mActivity.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(AppActivity.mActivity.getPackageName(), PackageManager.GET_META_DATA);
            // Any exception from the package lookup or the metadata read leaves the channel id as
            // "". The exception is printed and not passed to the script.
            channelid = appInfo.metaData.getString("BGDP_CHANNEL");
        } catch (Exception e) {
        	e.printStackTrace();
        }
        AppActivity.dict_set_string("GetBGDPChannel", "channelid", channelid);
	}
	
	/**
	 * 复制某一段文字到剪贴板中
	 */
	public static void copyTextToClipBoard(){
		// Uses the android.text form of ClipboardManager, which takes plain text through setText.
		// The copy is done on the UI thread, and failures are only printed.
		final String clipText = AppActivity.dict_get_string("copyTextToClipBoard", "clipText");
		runOnUIThread(false, new Runnable() {
			@Override
			public void run() {
				try{
					Log.d("Tamsin","clipText is:" + clipText);
					ClipboardManager clip = (ClipboardManager) AppActivity.mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
					clip.setText(clipText);
				}catch(Exception e){
					e.printStackTrace();
				}

			}
		});		
	}
	
	public static void updateReplaceVersion(){
		final String uri = AppActivity.dict_get_string("replaceVersion", "replaceUri");
		Log.d("Tamsin","updateReplaceVersion uri is:" + uri);
		// Runs on the calling thread and hands the activity and the URI to Utility; nothing is
		// written back to the script.
		Utility.updateReplaceVersion(AppActivity.mActivity,uri);
	}
}
