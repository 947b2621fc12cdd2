package com.lanveria.made;

import static com.lanveria.made.Lua.await;
import static com.lanveria.made.Lua.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brarofen.mariosdk.activity.MarioAccountActivity;
import com.brarofen.mariosdk.utils.ResourceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AccountServer;

/** G2: Lua's WandoujiaLogin through the SDK's login screen, answered with the player. */
@RunWith(RobolectricTestRunner.class)
public class LuaEventWandouLoginTest {
	@Test
	public void loginOnTheSdkScreenAnswersLuaWithThePlayer() throws Exception {
		Lua.start();
		AccountServer.Account account = AccountServer.add("13900000001", "lordland-pass");
		call("WandoujiaLogin");
		Lua.idle();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		MarioAccountActivity screen = Robolectric.buildActivity(MarioAccountActivity.class, intent).setup().get();
		((EditText) screen.findViewById(ResourceUtil.getIdId("account_username"))).setText("13900000001");
		((EditText) screen.findViewById(ResourceUtil.getIdId("account_password"))).setText("lordland-pass");
		screen.findViewById(ResourceUtil.getIdId("account_login")).performClick();

		JSONObject json = new JSONObject(await("luaCallEvent WandoujiaLogin ").substring(28));
		assertEquals("139****0001", json.getString("name"));
		assertEquals(String.valueOf(AccountServer.uidOf(account)), json.getString("sitemid"));
		assertTrue(json.getString("token").length() > 0);
		assertTrue(screen.isFinishing());
	}
}
