package com.lanveria.made;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.lanveria.engine.EngineActivity;
import com.lanveria.entity.core.HandMachine;
import com.lanveria.lordland.wdj.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	private final List<Object> seen = new ArrayList<Object>();

	private void listen(Object id) {
		HandMachine.getHandMachine().addEventListener(id, new HandMachine.EventFunc() {
			public void run(Object data) {
				seen.add(data);
			}
		});
	}

	@Test
	public void handlerRoutesMessagesAndLifecycleToHandMachine() {
		standin.Device.battery(80, 100);
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		listen("kOpenZxingView");
		listen(120);
		listen(1001);

		Bundle payload = new Bundle();
		payload.putString("data", "{\"x\":\"1\"}");
		Bundle event = new Bundle();
		event.putString("event", "kOpenZxingView");
		event.putBundle("data", payload);
		Message msg = Message.obtain(AppActivity.getHandler(), 101);
		msg.setData(event);
		msg.sendToTarget();

		Bundle sina = new Bundle();
		sina.putString("data", "{\"appKey\":\"k\"}");
		msg = Message.obtain(AppActivity.getHandler(), 120);
		msg.setData(sina);
		msg.sendToTarget();
		AppActivity.getHandler().sendEmptyMessage(3);
		shadowOf(Looper.getMainLooper()).idle();
		controller.pause();

		assertEquals(3, seen.size());
		assertEquals("{\"x\":\"1\"}", ((Bundle) seen.get(0)).getString("data"));
		assertEquals("{\"appKey\":\"k\"}", seen.get(1));
		assertEquals("", seen.get(2));
		assertEquals(View.GONE, controller.get().findViewById(R.id.startImg).getVisibility());
	}

	@Test
	public void timeoutCallsLuaBackUnlessCleared() throws Exception {
		standin.Device.battery(80, 100);
		Robolectric.buildActivity(AppActivity.class).setup();
		EngineActivity.luaThreadMark().get();
		EngineActivity.resetEngine();
		AppGame.SetTimeout(5, 100);
		AppGame.SetTimeout(6, 100);
		AppGame.ClearTimeout(6);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
		EngineActivity.luaThreadMark().get();

		assertEquals(5, AppActivity.dict_get_int("OSTimeout", "id", 0));
		assertEquals(1, EngineActivity.luaCalls().size());
		assertEquals("call_lua NativeEvent.onOSTimeout", EngineActivity.luaCalls().get(0));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void textBoundsGrowWithTheTextAndStayInTheWidthLimit() {
		int one = AppBitmap.getTextBounds("word", "sans-serif", 20, 0).width();
		assertTrue(one > 0);
		assertTrue(AppBitmap.getTextBounds("word word", "sans-serif", 20, 0).width() > one);
		assertTrue(AppBitmap.getTextBounds("word word word word", "sans-serif", 20, one * 2).width() <= one * 2);
	}
}
