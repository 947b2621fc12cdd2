package com.lanveria.made;

import static com.lanveria.made.Lua.await;
import static com.lanveria.made.Lua.call;
import static com.lanveria.made.Lua.get;
import static com.lanveria.made.Lua.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.EditText;

import com.brarofen.mariosdk.activity.MarioAccountActivity;
import com.brarofen.mariosdk.push.PushService;
import com.brarofen.mariosdk.utils.ResourceUtil;
import com.lanveria.application.GameApp;
import com.lanveria.engine.LuaSteps;
import com.lanveria.entry.wandoujia.WandoujiaL;
import com.lanveria.lordland.wdj.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import standin.AccountServer;
import standin.PushServer;
import standin.SdkLogin;
import standin.SdkServer;

/** The SDK account from Lua (WandoujiaL through GameApp's WandouGames and the SDK's login screen). */
@RunWith(RobolectricTestRunner.class)
public class LuaEventWandouTest {
	@Test
	public void loginOfflineOrLeftOnTheSdkScreenIsCancelled() throws Exception {
		AppActivity act = Lua.start().get();
		ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		call("WandoujiaLogin");
		await("luaCallEventCancel WandoujiaLogin");
		assertEquals(act.getString(R.string.net_no_ready), ShadowToast.getTextOfLatestToast());

		shadowOf(cm).setActiveNetworkInfo(online);
		call("WandoujiaLogin");
		MarioAccountActivity screen = screen();
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("luaCallEventCancel WandoujiaLogin", await("luaCallEventCancel WandoujiaLogin", 2));
	}

	@Test
	public void loginOnTheSdkScreenAnswersLuaWithThePlayer() throws Exception {
		Lua.start();
		AccountServer.Account account = AccountServer.add("13900000001", "lordland-pass");
		call("WandoujiaLogin");
		MarioAccountActivity screen = screen();
		((EditText) screen.findViewById(ResourceUtil.getIdId("account_username"))).setText("13900000001");
		((EditText) screen.findViewById(ResourceUtil.getIdId("account_password"))).setText("lordland-pass");
		screen.findViewById(ResourceUtil.getIdId("account_login")).performClick();

		JSONObject json = new JSONObject(await("luaCallEvent WandoujiaLogin ").substring(28));
		assertEquals("139****0001", json.getString("name"));
		assertEquals(String.valueOf(AccountServer.uidOf(account)), json.getString("sitemid"));
		assertTrue(json.getString("token").length() > 0);
		assertTrue(screen.isFinishing());
	}

	/** The SDK's login screen, launched as Android would from the intent the SDK started. */
	private static MarioAccountActivity screen() {
		Lua.idle();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MarioAccountActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MarioAccountActivity.class, intent).setup().get();
	}

	@Test
	public void aLoggedInPlayerIsAnsweredWithTokenAndFriends() throws Exception {
		Lua.start();
		SdkServer.Player ann = SdkLogin.logIn("ann");
		SdkServer.Player bob = SdkServer.accounts().add("bob", ""), cat = SdkServer.accounts().add("cat", "");
		bob.playing = cat.playing = true;
		SdkServer.accounts().befriend(ann, bob);
		SdkServer.accounts().befriend(ann, cat);
		call("WandoujiaLogin");
		JSONObject json = new JSONObject(await("luaCallEvent WandoujiaLogin ").substring(28));
		assertEquals("ann", json.getString("name"));
		assertEquals(String.valueOf(ann.uid), json.getString("sitemid"));
		assertTrue(json.getString("token").length() > 0);
		call("getWandouFridendsID");
		await("call_lua NativeEvent.handleWdjFriendsList");
		assertEquals(cat.uid + "," + bob.uid, get("wandoujia", "friendsid"));
	}

	@Test
	public void anSdkMessageReachesWandoujiaL() throws Exception {
		Lua.start();
		boolean mine = PushServer.running == null;
		PushServer push = mine ? new PushServer().addTo(standin.GameServers.start()).start() : PushServer.running;
		ServiceController<PushService> service = null;
		try {
			SdkServer.Player eve = SdkLogin.logIn("eve");
			// WandoujiaL registered once per process; Robolectric's Application is this test's.
			GameApp.getWandouGames().registerMessageListener(WandoujiaL.instance());
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			service = Robolectric.buildService(PushService.class, started).create().startCommand(0, 1);
			for (int i = 0; i < 500 && push.session(eve.auth) == null; i++) {
				LuaSteps.run(20);
			}
			PushServer.message(eve.auth, 1, "table 9 is waiting", "", "7", String.valueOf(eve.uid));
			for (int i = 0; i < 500 && !String.valueOf(ShadowToast.getTextOfLatestToast()).contains("table 9"); i++) {
				LuaSteps.run(20);
			}
			assertTrue(ShadowToast.getTextOfLatestToast().endsWith("table 9 is waiting"));
		} finally {
			if (service != null) {
				service.destroy();
			}
			if (mine) {
				push.stop();
			}
		}
	}

	@Test
	public void accountStateFriendsInvitesScoresAndLogout() {
		AppActivity act = Lua.start().get();
		call("isWandouLoggined");
		assertEquals(0, get("wandoujia", "is_wandou_loginned"));
		call("getWandouFridendsID");
		await("call_lua NativeEvent.handleWdjFriendsList");
		assertEquals("", get("wandoujia", "friendsid"));
		call("inviteWdjFriends");
		Lua.idle();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("邀请好友"));
		set("wandoujia", "user_money", 500);
		call("submitScoreToWdj");

		SdkLogin.logIn("dan");
		call("isWandouLoggined");
		assertEquals(1, get("wandoujia", "is_wandou_loginned"));
		act.getSharedPreferences("wandoujiaLogin", 0).edit().putString("access_token", "t").commit();
		call("WandoujiaLogout");
		for (int i = 0; i < 100 && act.getSharedPreferences("wandoujiaLogin", 0).contains("access_token"); i++) {
			com.lanveria.engine.LuaSteps.run(20);
		}
		call("isWandouLoggined");
		assertEquals(0, get("wandoujia", "is_wandou_loginned"));
		assertTrue(act.getSharedPreferences("wandoujiaLogin", 0).getAll().isEmpty());
	}
}
