package com.lanveria.made;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanveria.engine.EngineActivity;
import com.lanveria.engine.LuaSteps;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The Lua side for the tests: starts the game, sets dict values, calls LuaEvent, waits for answers. */
class Lua {
	static ActivityController<AppActivity> start() {
		try {
			standin.GameServers.start();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		standin.Device.battery(80, 100);
		ActivityController<AppActivity> c = Robolectric.buildActivity(AppActivity.class).setup();
		// The parts join once per process, but Robolectric makes an Application (and so a
		// WandouGames) per test: WandoujiaL gets this test's, as a real process has only one.
		org.robolectric.util.ReflectionHelpers.setStaticField(com.lanveria.entry.wandoujia.WandoujiaL.class,
				"wandouGames", com.lanveria.application.GameApp.getWandouGames());
		LuaSteps.run(0);
		EngineActivity.resetEngine();
		return c;
	}

	static void set(String section, String key, Object value) {
		EngineActivity.luaSet(section, key, value);
	}

	static Object get(String section, String key) {
		return EngineActivity.luaGet(section, key);
	}

	static void call(String name) {
		LuaSteps.call(name);
	}

	/** Runs the looper until Lua has been called with a call starting with prefix; returns it. */
	static String await(String prefix) {
		return await(prefix, 1);
	}

	/** Like await, for the n-th call starting with prefix. */
	static String await(String prefix, int n) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			int seen = 0;
			for (String call : EngineActivity.luaCalls()) {
				if (call.startsWith(prefix) && ++seen == n) {
					return call;
				}
			}
			LuaSteps.run(20);
		}
		fail("Lua never got " + prefix + " " + n + " times; got " + EngineActivity.luaCalls());
		return null;
	}

	static boolean called(String call) {
		return EngineActivity.luaCalls().contains(call);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
