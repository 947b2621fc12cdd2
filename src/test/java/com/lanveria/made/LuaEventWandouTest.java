package com.lanveria.made;

import static com.lanveria.made.Lua.await;
import static com.lanveria.made.Lua.call;
import static com.lanveria.made.Lua.get;
import static com.lanveria.made.Lua.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.brarofen.mariosdk.account.AccountStore;
import com.brarofen.mariosdk.activity.MarioAccountActivity;
import com.brarofen.mariosdk.api.callback.OnLoginFinishedListener;
import com.lanveria.lordland.wdj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** G2: the SDK account from Lua (WandoujiaL through GameApp's WandouGames). */
@RunWith(RobolectricTestRunner.class)
public class LuaEventWandouTest {
	@Test
	public void loginOfflineIsCancelledOnlineOpensTheSdkLoginScreen() {
		AppActivity act = Lua.start().get();
		ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		call("WandoujiaLogin");
		await("luaCallEventCancel WandoujiaLogin");
		assertEquals(act.getString(R.string.net_no_ready), ShadowToast.getTextOfLatestToast());

		shadowOf(cm).setActiveNetworkInfo(online);
		call("WandoujiaLogin");
		Lua.idle();
		assertEquals(MarioAccountActivity.class.getName(),
				shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		OnLoginFinishedListener screen = ReflectionHelpers.getStaticField(MarioAccountActivity.class, "loginListener");
		screen.onLoginFinished(null, null);
		assertEquals("luaCallEventCancel WandoujiaLogin", await("luaCallEventCancel WandoujiaLogin"));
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

		AccountStore.setAuth("auth-1");
		AccountStore.setUid("100001");
		call("isWandouLoggined");
		assertEquals(1, get("wandoujia", "is_wandou_loginned"));
		act.getSharedPreferences("wandoujiaLogin", 0).edit().putString("access_token", "t").commit();
		call("WandoujiaLogout");
		Lua.await("", 1);
		for (int i = 0; i < 100 && act.getSharedPreferences("wandoujiaLogin", 0).contains("access_token"); i++) {
			com.lanveria.engine.LuaSteps.run(20);
		}
		call("isWandouLoggined");
		assertEquals(0, get("wandoujia", "is_wandou_loginned"));
		assertTrue(act.getSharedPreferences("wandoujiaLogin", 0).getAll().isEmpty());
	}
}
