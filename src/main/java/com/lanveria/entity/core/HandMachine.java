package com.lanveria.entity.core;

import com.lanveria.made.AppActivity;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes message and event ids (Integer or String) to the listeners registered for them. Several
 * listeners may share one id; an id without a listener stops here. Answers to Lua go back on the
 * Lua thread.
 */
public class HandMachine {
	private static final String TAG = "HandMachine";
	private static final HandMachine sHandMachine = new HandMachine();

	public interface EventFunc {
		void run(Object data);
	}

	private final Map<Object, List<EventFunc>> mListeners = new HashMap<Object, List<EventFunc>>();

	public static HandMachine getHandMachine() {
		return sHandMachine;
	}

	public synchronized void addEventListener(Object id, EventFunc func) {
		List<EventFunc> list = mListeners.get(id);
		if (list == null) {
			list = new ArrayList<EventFunc>();
			mListeners.put(id, list);
		}
		list.add(func);
	}

	/** Returns false when no listener takes the id. */
	public boolean handle(Object id, Object data) {
		List<EventFunc> list;
		synchronized (this) {
			list = mListeners.get(id);
			list = list == null ? null : new ArrayList<EventFunc>(list);
		}
		if (list == null) {
			Log.d(TAG, "no listener for " + id + ", data " + data);
			return false;
		}
		for (EventFunc func : list) {
			func.run(data);
		}
		return true;
	}

	/** Lua stores a message's payload with dict_set_string(key, key, value). */
	public String getParm(String key) {
		return AppActivity.dict_get_string(key, key);
	}

	public void luaCallEvent(final String key, final String result) {
		AppActivity.mActivity.runOnLuaThread(new Runnable() {
			public void run() {
				AppActivity.luaCallEvent(key, result);
			}
		});
	}

	public void luaCallEventCancel(final String key) {
		AppActivity.mActivity.runOnLuaThread(new Runnable() {
			public void run() {
				AppActivity.luaCallEventCancel(key);
			}
		});
	}
}
