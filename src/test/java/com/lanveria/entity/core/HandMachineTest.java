package com.lanveria.entity.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandMachineTest {
	@Test
	public void everyListenerOfAnIdRunsAndUnknownIdsStop() {
		final List<String> runs = new ArrayList<String>();
		HandMachine hm = new HandMachine();
		hm.addEventListener(1002, new HandMachine.EventFunc() {
			public void run(Object data) {
				runs.add("a" + data);
			}
		});
		hm.addEventListener(Integer.valueOf(1002), new HandMachine.EventFunc() {
			public void run(Object data) {
				runs.add("b" + data);
			}
		});
		assertTrue(hm.handle(1002, "x"));
		assertFalse(hm.handle(160, ""));
		assertEquals(2, runs.size());
		assertEquals("ax", runs.get(0));
		assertEquals("bx", runs.get(1));
	}
}
