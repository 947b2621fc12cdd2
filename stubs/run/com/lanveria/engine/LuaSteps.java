package com.lanveria.engine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.Future;

/**
 * Plays the Lua side of the engine stand-in from a text of steps, one a line ("#" starts a comment):
 * <pre>
 * set SECTION KEY VALUE    dict string (the rest of the line)
 * int SECTION KEY N        dict int
 * double SECTION KEY X     dict double
 * call NAME                Lua calls LuaEvent.NAME() on the Lua thread
 * run [MS]                 lets the UI looper and the Lua thread run until idle, or for MS ms
 * get SECTION KEY          prints a dict value
 * sound METHOD [ARG...]    the engine's audio calls AppSound.METHOD (e.g. playEffect PATH false)
 * </pre>
 * What comes back (dict values set by Java, call_lua, luaCallEvent, luaCallEventCancel) is printed
 * by {@link EngineActivity} as it happens. Runs on the main (UI) thread under Robolectric.
 */
public class LuaSteps {
	private static final String LUA_EVENT = "com.lanveria.made.LuaEvent";

	public static void play(Reader steps) throws IOException {
		BufferedReader in = new BufferedReader(steps);
		String line;
		while ((line = in.readLine()) != null) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] w = line.split("\\s+", 4);
			EngineActivity.sOut.println("> " + line);
			switch (w[0]) {
			case "set":
				EngineActivity.luaSet(w[1], w[2], w.length > 3 ? w[3] : "");
				break;
			case "int":
				EngineActivity.luaSet(w[1], w[2], Integer.parseInt(w[3]));
				break;
			case "double":
				EngineActivity.luaSet(w[1], w[2], Double.parseDouble(w[3]));
				break;
			case "call":
				call(w[1]);
				break;
			case "run":
				run(w.length > 1 ? Long.parseLong(w[1]) : 0);
				break;
			case "sound":
				sound(line.split("\\s+"));
				break;
			case "get":
				EngineActivity.sOut.println(w[1] + "." + w[2] + " = " + EngineActivity.luaGet(w[1], w[2]));
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + line);
			}
		}
		run(0);
	}

	/** Calls LuaEvent.name() on the Lua thread and waits for it, running the UI looper meanwhile. */
	public static void call(String name) {
		final Method method;
		try {
			method = Class.forName(LUA_EVENT).getMethod(name);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("no LuaEvent." + name, e);
		}
		EngineActivity.mainActivity().runOnLuaThread(new Runnable() {
			public void run() {
				try {
					method.invoke(null);
				} catch (InvocationTargetException e) {
					e.getCause().printStackTrace(EngineActivity.sOut);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		});
		run(0);
	}

	/** The engine's audio side calls AppSound.w[1] with the words after it as arguments. */
	public static void sound(String[] w) {
		Object sound = EngineActivity.sound();
		for (Method m : sound.getClass().getMethods()) {
			if (m.getName().equals(w[1]) && m.getParameterTypes().length == w.length - 2) {
				Object[] args = new Object[w.length - 2];
				for (int i = 0; i < args.length; i++) {
					Class<?> t = m.getParameterTypes()[i];
					String a = w[i + 2];
					args[i] = t == int.class ? Integer.valueOf(a) : t == float.class ? Float.valueOf(a)
							: t == boolean.class ? Boolean.valueOf(a) : a;
				}
				try {
					Object result = m.invoke(sound, args);
					EngineActivity.sOut.println("sound " + w[1] + (result == null ? "" : " = " + result));
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
				run(0);
				return;
			}
		}
		throw new IllegalArgumentException("no AppSound." + w[1] + " with " + (w.length - 2) + " arguments");
	}

	/** Runs the UI looper and the Lua thread until both are idle, for ms milliseconds of clock. */
	public static void run(long ms) {
		settle();
		for (long t = 0; t < ms; t += 10) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			sleep(10);
			settle();
		}
	}

	/** Returns once two rounds in a row found the Lua thread and the UI looper with nothing to do. */
	private static void settle() {
		for (int quiet = 0; quiet < 2;) {
			Future<?> mark = EngineActivity.luaThreadMark();
			while (!mark.isDone()) {
				shadowOf(Looper.getMainLooper()).idle();
				sleep(1);
			}
			boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
			shadowOf(Looper.getMainLooper()).idle();
			quiet = busy ? 0 : quiet + 1;
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
