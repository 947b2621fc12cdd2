package com.lanveria.engine;

import android.app.Activity;

import com.lanveria.made.AppSound;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the game engine's activity (a host that is not rebuilt here). The real engine keeps
 * the Lua state, the dict that Java and Lua share, and the Lua thread. This one keeps the dict in a
 * map, runs the Lua thread as a single worker thread, and records every call that goes back to Lua
 * (call_lua, luaCallEvent, luaCallEventCancel), printing each one to {@link #sOut}.
 */
public class EngineActivity extends Activity {
	private static final Map<String, Map<String, Object>> sDict = new HashMap<String, Map<String, Object>>();
	private static final List<String> sLuaCalls = new ArrayList<String>();
	public static PrintStream sOut = System.out;

	private static ExecutorService sLuaThread;
	private static EngineActivity sActivity;

	/** The engine's GL view: takes keys and touches. */
	public EngineGLView mGLView;

	/** The engine's audio side plays its sound effects through the game's AppSound. */
	private static AppSound sSound;

	/** Starts the engine: the Lua thread and the GL view. */
	protected void startEngine() {
		synchronized (EngineActivity.class) {
			if (sLuaThread == null) {
				sLuaThread = Executors.newSingleThreadExecutor(new ThreadFactory() {
					public Thread newThread(Runnable r) {
						Thread thread = new Thread(r, "LuaThread");
						thread.setDaemon(true);
						return thread;
					}
				});
			}
		}
		mGLView = new EngineGLView(this);
		sActivity = this;
		synchronized (EngineActivity.class) {
			if (sSound == null) {
				sSound = new AppSound();
			}
		}
	}

	/** The sound effects, as the engine's audio calls reach them (preloadEffect, playEffect, ...). */
	public static AppSound sound() {
		return sSound;
	}

	public static EngineActivity mainActivity() {
		return sActivity;
	}

	public void runOnLuaThread(final Runnable runnable) {
		sLuaThread.execute(new Runnable() {
			public void run() {
				try {
					runnable.run();
				} catch (RuntimeException e) {
					e.printStackTrace(sOut);
				}
			}
		});
	}

	/** The engine posts these to the UI thread after the Lua thread's current step. */
	public void runOnLuaThreadPost(Runnable runnable) {
		runOnUiThread(runnable);
	}

	/** Queues a no-op on the Lua thread; its Future is done once everything queued before has run. */
	public static Future<?> luaThreadMark() {
		return sLuaThread.submit(new Runnable() {
			public void run() {
			}
		});
	}

	// ---- the dict shared by Lua and Java ----

	private static synchronized Object get(String section, String key) {
		Map<String, Object> map = sDict.get(section);
		return map == null ? null : map.get(key);
	}

	/** Sets a value as the Lua side does: nothing is printed. */
	public static synchronized void luaSet(String section, String key, Object value) {
		Map<String, Object> map = sDict.get(section);
		if (map == null) {
			map = new HashMap<String, Object>();
			sDict.put(section, map);
		}
		map.put(key, value);
	}

	public static Object luaGet(String section, String key) {
		return get(section, key);
	}

	private static void javaSet(String section, String key, Object value) {
		luaSet(section, key, value);
		sOut.println("dict " + section + "." + key + " = " + value);
	}

	public static String dict_get_string(String section, String key) {
		Object v = get(section, key);
		return v == null ? null : v.toString();
	}

	public static int dict_get_int(String section, String key, int def) {
		Object v = get(section, key);
		if (v instanceof Number) {
			return ((Number) v).intValue();
		}
		try {
			return v == null ? def : (int) Double.parseDouble(v.toString());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public static double dict_get_double(String section, String key, double def) {
		Object v = get(section, key);
		if (v instanceof Number) {
			return ((Number) v).doubleValue();
		}
		try {
			return v == null ? def : Double.parseDouble(v.toString());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public static void dict_set_string(String section, String key, String value) {
		javaSet(section, key, value);
	}

	public static void dict_set_int(String section, String key, int value) {
		javaSet(section, key, value);
	}

	public static void dict_set_double(String section, String key, double value) {
		javaSet(section, key, value);
	}

	// ---- calls back into Lua ----

	private static void record(String call) {
		synchronized (sLuaCalls) {
			sLuaCalls.add(call);
		}
		sOut.println(call);
	}

	public static void call_lua(String function) {
		record("call_lua " + function);
	}

	public static void luaCallEvent(String key, String result) {
		record("luaCallEvent " + key + " " + result);
	}

	public static void luaCallEventCancel(String key) {
		record("luaCallEventCancel " + key);
	}

	/** Every call back into Lua so far, in order. */
	public static List<String> luaCalls() {
		synchronized (sLuaCalls) {
			return new ArrayList<String>(sLuaCalls);
		}
	}

	/** Forgets the dict and the recorded calls. */
	public static void resetEngine() {
		synchronized (EngineActivity.class) {
			sDict.clear();
		}
		synchronized (sLuaCalls) {
			sLuaCalls.clear();
		}
	}
}
