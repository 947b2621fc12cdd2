package com.lanveria.made;

import static com.brarofen.mariosdk.WandouGamesTest.off;
import static com.lanveria.made.Lua.await;
import static com.lanveria.made.Lua.call;
import static com.lanveria.made.Lua.get;
import static com.lanveria.made.Lua.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brarofen.contacts.service.HandleWifiChangedService;
import com.brarofen.mariosdk.UserPrefs;
import com.brarofen.mariosdk.WandouGamesTest;
import com.brarofen.mariosdk.activity.InviteActivity;
import com.brarofen.mariosdk.activity.MarioAccountActivity;
import com.brarofen.mariosdk.api.model.Invitee;
import com.brarofen.mariosdk.cache.Cache;
import com.brarofen.mariosdk.cache.TaggedSharedPrefsCache;
import com.brarofen.mariosdk.push.PushService;
import com.brarofen.mariosdk.utils.ResourceUtil;
import com.lanveria.application.GameApp;
import com.lanveria.engine.LuaSteps;
import com.lanveria.entry.wandoujia.WandoujiaL;
import com.lanveria.lordland.wdj.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import standin.AccountServer;
import standin.PhoneContactsProvider;
import standin.PushServer;
import standin.SdkLogin;
import standin.SdkServer;

/** The SDK account from Lua (WandoujiaL through GameApp's WandouGames and the SDK's login screen). */
@RunWith(RobolectricTestRunner.class)
public class LuaEventWandouTest {
	/**
	 * The stand-in servers run before each test's application builds the SDK, as in the README run;
	 * the SDK server's config has the phone send invite SMS itself.
	 */
	@BeforeClass
	public static void serversBeforeTheGameStarts() throws Exception {
		standin.GameServers.start();
		SdkServer.config.put("MARIO_INVITE_SMS_ENABLE", "FALSE");
	}

	@AfterClass
	public static void serverSendsInvites() {
		SdkServer.config.put("MARIO_INVITE_SMS_ENABLE", "TRUE");
	}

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
			// WandoujiaL registered once per process; Robolectric's Application is this test's.
			List<PushServer.Session> before = new ArrayList<PushServer.Session>(push.sessions);
			GameApp.getWandouGames().registerMessageListener(WandoujiaL.instance());
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			service = Robolectric.buildService(PushService.class, started).create().startCommand(0, 1);
			// Nobody is logged in when the connection opens; the player logs in on it later.
			PushServer.Session connection = null;
			for (int i = 0; i < 500 && connection == null; i++) {
				LuaSteps.run(20);
				for (PushServer.Session s : push.sessions) {
					if (!before.contains(s) && s.udid != null) {
						connection = s;
					}
				}
			}
			SdkServer.Player eve = SdkLogin.logIn("eve");
			for (int i = 0; i < 500 && push.session(eve.auth) == null; i++) {
				LuaSteps.run(20);
			}
			assertSame(connection, push.session(eve.auth));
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

	/** The players that getAvailablesInvitees lists now. */
	private static String invitees() throws Exception {
		List<String> names = new ArrayList<String>();
		for (Invitee invitee : off(() -> GameApp.getWandouGames().getAvailablesInvitees(0, 10))) {
			names.add(invitee.getWdjNick());
		}
		return names.toString();
	}

	@Test
	public void accountStateFriendsInvitesScoresAndLogout() throws Exception {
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

		SdkServer.accounts().befriend(SdkLogin.logIn("dan"), SdkServer.accounts().add("dan's pal", ""));
		call("isWandouLoggined");
		assertEquals(1, get("wandoujia", "is_wandou_loginned"));
		assertEquals("[dan's pal]", invitees());
		act.getSharedPreferences("wandoujiaLogin", 0).edit().putString("access_token", "t").commit();
		call("WandoujiaLogout");
		for (int i = 0; i < 100 && act.getSharedPreferences("wandoujiaLogin", 0).contains("access_token"); i++) {
			com.lanveria.engine.LuaSteps.run(20);
		}
		call("isWandouLoggined");
		assertEquals(0, get("wandoujia", "is_wandou_loginned"));
		assertTrue(act.getSharedPreferences("wandoujiaLogin", 0).getAll().isEmpty());

		// The next player sees and invites her own friends, not those of the player who left.
		SdkServer.accounts().befriend(SdkLogin.logIn("fay"), SdkServer.accounts().add("fay's pal", ""));
		assertEquals("[fay's pal]", invitees());
		assertEquals("[fay's pal]", names(inviteScreen("fay's pal")).toString());
	}

	/** The invite list's rows, as the list draws them. */
	private static ListAdapter rows(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** The nicknames in the invite list's rows. */
	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < rows(list).getCount(); i++) {
			View row = rows(list).getView(i, null, list);
			names.add(((TextView) row.findViewById(ResourceUtil.getIdId("nickname"))).getText().toString());
		}
		return names;
	}

	/** Opens the invite screen from Lua as Android would; returns its list once it shows these names. */
	private static ListView inviteScreen(String... shown) throws Exception {
		call("inviteWdjFriends");
		Lua.idle();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(InviteActivity.class.getName(), intent.getComponent().getClassName());
		InviteActivity screen = Robolectric.buildActivity(InviteActivity.class, intent).setup().get();
		int list = ResourceUtil.getIdId("mario_sdk_list");
		WandouGamesTest.await(() -> screen.findViewById(list) != null
				&& ((ListView) screen.findViewById(list)).getAdapter() != null
				&& names((ListView) screen.findViewById(list)).containsAll(Arrays.asList(shown)));
		return (ListView) screen.findViewById(list);
	}

	private static ContentValues contact(String name, String number) {
		ContentValues values = new ContentValues();
		values.put(Phone.DISPLAY_NAME, name);
		values.put(Phone.NUMBER, number);
		return values;
	}

	private static void network(int type) {
		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				type, 0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Lua.idle();
	}

	@Test
	public void phoneContactsSyncedByTheInviteScreenAndOnWifiAreInvitedBySms() throws Exception {
		Lua.start();
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.setupContentProvider(PhoneContactsProvider.class, ContactsContract.AUTHORITY);
		app.getContentResolver().insert(Phone.CONTENT_URI, contact("Li Lei", "+86 138 0013 8000"));
		SdkServer.Player gus = SdkLogin.logIn("gus");
		SdkServer.accounts().befriend(gus, SdkServer.accounts().add("hal", ""));
		UserPrefs.setCanUploadContacts(true);
		// invite lists built before a sync, which a sync that sent changed contacts drops
		Cache built = new TaggedSharedPrefsCache("INVITE_STORAGE");

		// The invite screen's task sends the contacts; the screen opened next lists them by name.
		built.put("before", "contacts");
		inviteScreen("hal");
		WandouGamesTest.await(() -> built.get("before") == null);
		inviteScreen("hal", "Li Lei");

		// A network change syncs them once WiFi is up.
		app.getContentResolver().insert(Phone.CONTENT_URI, contact("Han Meimei", "139-0013-9000"));
		built.put("before", "contacts");
		shadowOf(app).clearStartedServices();
		network(ConnectivityManager.TYPE_MOBILE);
		assertNull(shadowOf(app).getNextStartedService());
		network(ConnectivityManager.TYPE_WIFI);
		Intent wifi = shadowOf(app).getNextStartedService();
		assertEquals("wifi", wifi.getStringExtra("from"));
		Robolectric.buildIntentService(HandleWifiChangedService.class, wifi).create().handleIntent();
		WandouGamesTest.await(() -> built.get("before") == null);
		ListView list = inviteScreen("hal", "Li Lei", "Han Meimei");

		// Invite on a contact: the phone sends the server's invite text to the contact's number.
		View liLei = rows(list).getView(names(list).indexOf("Li Lei"), null, list);
		liLei.findViewById(ResourceUtil.getIdId("invite")).performClick();
		WandouGamesTest.await(() -> "Invitation sent".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("13800138000", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams()
				.getDestinationAddress());
		assertTrue(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText()
				.startsWith("gus invites you"));

		// Contacts taken after a page whose contact was left out: the next page follows the rows shown.
		for (int i = 0; i < 9; i++) {
			SdkServer.accounts().befriend(gus, SdkServer.accounts().add("pal" + i, ""));
		}
		UserPrefs.setCanUploadContacts(false);
		built.clear();
		ListView paged = inviteScreen("hal", "pal8");
		View footer = paged.findViewById(ResourceUtil.getIdId("footer_layout"));
		paged.findViewById(ResourceUtil.getIdId("mariosdk_invite_show_more")).performClick();
		WandouGamesTest.await(() -> footer.getVisibility() == View.GONE);
		Object firstRow = rows(paged).getItem(0);
		View contacts = paged.findViewById(ResourceUtil.getIdId("mariosdk_invite_contacts_friends_button"));
		contacts.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		contacts.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		WandouGamesTest.await(() -> rows(paged).getItem(0) != firstRow);
		paged.findViewById(ResourceUtil.getIdId("mariosdk_invite_show_more")).performClick();
		WandouGamesTest.await(() -> names(paged).contains("Han Meimei"));
	}
}
