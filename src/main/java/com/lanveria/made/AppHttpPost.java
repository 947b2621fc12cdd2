package com.lanveria.made;

import com.lanveria.entity.core.HandMachine;
import com.lanveria.util.HttpUtil;

import java.nio.charset.StandardCharsets;

/**
 * Lua's HTTP POST: posts HttpPost.data (form-encoded text) to HttpPost.url off the Lua thread, then
 * answers the "HttpPost" call with the response body, or cancels it on a failure.
 */
public class AppHttpPost {
	public void Execute() {
		final String url = AppActivity.dict_get_string("HttpPost", "url");
		final String data = AppActivity.dict_get_string("HttpPost", "data");
		new Thread(new Runnable() {
			public void run() {
				String result = url == null ? null
						: HttpUtil.post(url, "application/x-www-form-urlencoded; charset=utf-8",
								(data == null ? "" : data).getBytes(StandardCharsets.UTF_8));
				if (result == null) {
					HandMachine.getHandMachine().luaCallEventCancel("HttpPost");
				} else {
					HandMachine.getHandMachine().luaCallEvent("HttpPost", result);
				}
			}
		}, "AppHttpPost").start();
	}
}
