package com.lanveria.made;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.lanveria.entity.core.HandMachine;
import com.lanveria.lordland.wdj.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
}
