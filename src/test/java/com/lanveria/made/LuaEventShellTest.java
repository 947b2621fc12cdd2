package com.lanveria.made;

import static com.lanveria.made.Lua.await;
import static com.lanveria.made.Lua.call;
import static com.lanveria.made.Lua.called;
import static com.lanveria.made.Lua.get;
import static com.lanveria.made.Lua.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;

import com.lanveria.engine.EngineActivity;
import com.lanveria.entity.core.HandMachine;
import com.lanveria.lordland.wdj.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Start and lifecycle, loading and dialogs, timers and text, device and app info, analytics, and
 * the Lua calls that no listener of this edition handles.
 */
@RunWith(RobolectricTestRunner.class)
public class LuaEventShellTest {
	@Test
	public void startLifecycleAndBackKeyReachLuaAndTheParts() {
		ActivityController<AppActivity> c = Lua.start();
		AppActivity act = c.get();
		assertTrue(new File(act.mImagePath, "defaultPlayer_Boy.png").isFile());
		assertTrue(HandMachine.getHandMachine().handle(1001, ""));
		c.pause().resume();
		await("call_lua NativeEvent.onBecomeActive");
		assertTrue(called("call_lua NativeEvent.onResignActive"));
		assertTrue(MobclickAgent.log().contains("session start"));
		act.mGLView.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		await("call_lua NativeEvent.onKeyDown");
		assertEquals("back", get("KeyDown", "key"));

		call("InitAppInfo");
		assertEquals("lordland", get("app_info", "product"));
		assertEquals(1, get("app_info", "version_code"));
		call("CloseStartScreen");
		call("CloseLoadDialog");
		assertEquals(View.GONE, act.findViewById(R.id.startImg).getVisibility());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		call("Version_sync");
		assertEquals("1", get("Version_sync", "versionCode"));
		assertEquals("1.0", get("Version_sync", "versionName"));
		call("getInternalUpdatePathForLua");
		String path = (String) get("TerminalInfoTable", "internal_update_path");
		assertTrue(path.endsWith("/") && new File(path).isDirectory());
		set("updateVersion", "updateVersion", "http://127.0.0.1/new.apk");
		call("updateVersion");
		assertEquals("http://127.0.0.1/new.apk", shadowOf(act).getNextStartedActivity().getDataString());
		assertTrue(act.isFinishing());
	}

	@Test
	public void exitAndRebootEndTheActivity() {
		AppActivity act = Lua.start().get();
		call("RebootApp");
		AlarmManager am = (AlarmManager) act.getSystemService(Context.ALARM_SERVICE);
		assertNotNull(shadowOf(am).getNextScheduledAlarm());
		assertTrue(act.isFinishing());
		act = Lua.start().get();
		call("Exit");
		assertTrue(act.isFinishing());
		act = Lua.start().get();
		call("ExitApp");
		assertTrue(act.isFinishing());
		act = Lua.start().get();
		call("killProcess");
		assertTrue(act.isFinishing());
	}

	@Test
	public void loadingDialogsAndDeviceControls() {
		AppActivity act = Lua.start().get();
		set("ShowLoading", "mask", 1);
		call("ShowLoading");
		assertEquals(View.VISIBLE, act.findViewById(R.id.progressBar1).getVisibility());
		assertFalse(act.mGLView.canTouch());
		call("HideLoading");
		assertEquals(View.GONE, act.findViewById(R.id.progressBar1).getVisibility());
		assertTrue(act.mGLView.canTouch());

		set("ShowAlert", "title", "T");
		set("ShowAlert", "content", "C");
		set("ShowAlert", "okBut", "OK");
		set("ShowAlert", "cancelBut", "No");
		call("ShowAlert");
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await("call_lua NativeEvent.onAlertButtonClick");
		assertEquals(1, get("AlertButtonClick", "butIndex"));
		call("ShowAlert");
		call("HitAlert");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		set("PopupErrorDialog", "msg", "broken");
		call("PopupErrorDialog");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Lua.idle();
		assertTrue(act.isFinishing());

		call("DeviceShake");
		assertEquals(300, shadowOf((Vibrator) act.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		set("copyTextToClipBoard", "clipText", "room 42");
		call("copyTextToClipBoard");
		assertEquals("room 42", ((ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		set("SetDeviceBrightness", "value", 0.5);
		call("SetDeviceBrightness");
		assertEquals(140, Settings.System.getInt(act.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
		call("GetDeviceBrightness");
		assertEquals(0.5, (Double) get("GetDeviceBrightness", "value"), 1e-9);
		call("SetDefaultDeviceBrightness");
		assertEquals(140, Utility.defaultBrightness);

		call("GoDeviceSettings");
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(act).getNextStartedActivity().getAction());
		set("callPhone", "phoneNum", "10086");
		call("callPhone");
		assertEquals("tel:10086", shadowOf(act).getNextStartedActivity().getDataString());
		set("OpenUrl", "url", "http://127.0.0.1/help");
		call("OpenUrl");
		assertEquals(Intent.ACTION_VIEW, shadowOf(act).getNextStartedActivity().getAction());
		set("UpdateApp", "url", "http://127.0.0.1/up.apk");
		set("UpdateApp", "force", 1);
		call("UpdateApp");
		assertEquals("http://127.0.0.1/up.apk", shadowOf(act).getNextStartedActivity().getDataString());
		assertTrue(act.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void timersAndTextBounds() {
		Lua.start();
		set("OSTimeout", "id", 7);
		set("OSTimeout", "ms", 100);
		call("SetOSTimeout");
		set("OSTimeout", "id", 8);
		call("SetOSTimeout");
		call("ClearOSTimeout");
		await("call_lua NativeEvent.onOSTimeout");
		com.lanveria.engine.LuaSteps.run(200);
		assertEquals(7, get("OSTimeout", "id"));
		assertEquals(1, EngineActivity.luaCalls().size());
		set("getTextBounds", "text", "Hello");
		set("getTextBounds", "fontSize", 24);
		call("getTextBounds");
		assertTrue((Integer) get("getTextBounds", "result") > 0);
		int one = textWidth("word", 0);
		assertTrue(one > 0);
		assertTrue(textWidth("word word", 0) > one);
		assertTrue(textWidth("word word word word", one * 2) <= one * 2);
	}

	private static int textWidth(String text, int widthLimit) {
		set("getTextBounds", "text", text);
		set("getTextBounds", "fontName", "sans-serif");
		set("getTextBounds", "fontSize", 20);
		set("getTextBounds", "widthLimit", widthLimit);
		call("getTextBounds");
		return (Integer) get("getTextBounds", "result");
	}

	@Test
	public void deviceAndAppInfo() throws Exception {
		AppActivity act = Lua.start().get();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSimOperator("46000");
		shadowOf(tm).setLine1Number("13800000000");
		call("GetBatteryLevel");
		assertEquals(0.8, (Double) get("GetBatteryLevel", "GetBatteryLevel"), 1e-6);
		call("CheckDeviceNetwork");
		assertEquals(1, get("CheckDeviceNetwork", "result"));
		call("getSimCardType");
		assertEquals(1, get("SimCardType", "type"));
		call("getPhoneNum");
		assertEquals("13800000000", get("GetPhoneNum", "phoneNum"));
		call("getSubscriberId");
		assertEquals("46000", get("SimSubscriberId", "id"));
		call("getNetworkType");
		assertNotNull(get("networkType", "type"));
		call("GetIPAddress");
		assertTrue(((String) get("GetIPAddress", "ipaddress")).matches("\\d+\\.\\d+\\.\\d+\\.\\d+"));
		call("GetBGDPChannel");
		assertEquals("wdj", get("GetBGDPChannel", "channelid"));

		act.getSharedPreferences("GetuiPush", 0).edit().putString("clientid", "c1").putInt("ruleid", 9).commit();
		act.getSharedPreferences("parsechannel", 0).edit().putString("appid", "a1").putString("appkey", "k1").commit();
		call("GetClientId");
		call("GetRuleId");
		call("getAppId");
		call("getAppKey");
		assertEquals("c1", get("GetuiPush", "clientid"));
		assertEquals(9, get("GetuiPush", "ruleid"));
		assertEquals("a1", get("parsechannel", "appid"));
		assertEquals("k1", get("parsechannel", "appkey"));
		call("GetClientId");
		assertEquals("", get("GetuiPush", "clientid"));

		call("isSdcardCanWrite");
		assertNotNull(get("sdcard", "noSdcard"));
		set("isFileOrDirectoryExist", "path", act.mImagePath);
		call("isFileOrDirectoryExist");
		assertEquals(1, get("isFileOrDirectoryExist", "ret"));
		call("getEngineStorageRoot");
		call("getEngineImagePath");
		call("getInterExpResDir");
		assertEquals(act.mImagePath, get("getEngineImagePath", "ret"));
		assertTrue(new File((String) get("getEngineStorageRoot", "ret"), "images").isDirectory());
		new File(act.mImagePath, "emotion/pack1").mkdirs();
		call("getDownloadedInterExpList");
		assertEquals("pack1 ", get("getDownloadedInterExpList", "ret"));
		set("sha1", "input", "abc");
		call("sha1");
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", get("sha1", "output"));
		set("DecodeJsonUnicode", "str", "{\"n\":\"\\u4e2d\"}");
		call("DecodeJsonUnicode");
		assertEquals("{\"n\":\"\u4e2d\"}", get("DecodeJsonUnicode", "result"));

		PackageInfo info = new PackageInfo();
		info.packageName = "com.example.hall";
		info.versionName = "2.1.0";
		shadowOf(act.getPackageManager()).installPackage(info);
		set("isPackageInstalled", "packageName", "com.example.hall");
		set("isPackageInstalled", "startVersion", "2.0.9");
		call("isPackageInstalled");
		await("call_lua NativeEvent.onIsPackageInstalled");
		assertEquals(1, get("onIsPackageInstalled", "installed"));
		set("isPackageInstalled", "startVersion", "2.1.0");
		call("isPackageInstalled");
		await("call_lua NativeEvent.onIsPackageInstalled", 2);
		assertEquals(1, get("onIsPackageInstalled", "installed"));

		set("OutLog", "tag", "lua");
		set("OutLog", "msg", "hello");
		call("OutLog");
		set("HttpConnect", "httpData", "a=1");
		call("printLog");
		assertEquals("hello", ShadowLog.getLogsForTag("lua").get(0).msg);
	}

	@Test
	public void analyticsEventsAndErrors() {
		Lua.start();
		set("FlurryEvent", "eventName", "game_start");
		call("FlurryEvent");
		set("FlurryError", "error", "bad card");
		call("FlurryError");
		assertTrue(MobclickAgent.log().contains("event game_start"));
		String last = MobclickAgent.log().get(MobclickAgent.log().size() - 1);
		assertTrue(last, last.startsWith("error ") && last.endsWith("_bad card"));
	}

	@Test
	public void callsOfChannelsThisEditionLacksStopAtHandMachine() {
		Lua.start();
		set("IAPPayInfo", "json_data", "{\"pid\":1}");
		String[] calls = { "GuestZhLogin", "PhoneNumLogin", "SinaLogin", "QQConnectLogin", "QQLogout", "RenRenLogin",
				"RenRenLogout", "AlixPay", "StartTelecomPay", "StartUnionPay", "StartWandoujiaPay", "StartTenPay",
				"StartMo9Pay", "StartMobilePay", "StartMMPay", "StartMMSMSPay", "StartFMMPay", "StartLuomaPay",
				"StartHuaJianPay", "StartWoPay", "startEgamePay", "SendFeedFB", "DownloadImage", "DownloadImageExt",
				"UpLoadImage", "GetContentFromGZURL", "setBgMusic", "setBgSound", "ExitAppOnBackground",
				"onLoginSuccess" };
		set("SinaLogout", "uninstall", 1);
		set("onLoginSuccess", "mid", 5);
		ShadowLog.clear();
		for (String name : calls) {
			call(name);
		}
		call("SinaLogout");
		String log = ShadowLog.getLogsForTag("HandMachine").toString();
		for (String id : new String[] { "160", "206", "120", "150", "151", "131", "132", "180", "193", "185", "192",
				"187", "188", "190", "194", "213", "195", "196", "191", "144", "34", "FBSendFeed", "811", "814", "810",
				"813", "610", "611", "203", "1007", "121" }) {
			assertTrue(id, log.contains("no listener for " + id + ","));
		}
		assertTrue(log.contains("no listener for 180, data {\"pid\":1}"));
		assertNull(get("FBLogin", "FBLogin"));
	}
}
