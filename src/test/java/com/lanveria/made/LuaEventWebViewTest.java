package com.lanveria.made;

import static com.lanveria.made.Lua.await;
import static com.lanveria.made.Lua.call;
import static com.lanveria.made.Lua.get;
import static com.lanveria.made.Lua.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Web views over the game and their NativeEvent calls. */
@RunWith(RobolectricTestRunner.class)
public class LuaEventWebViewTest {
	@Test
	public void webViewLoadsShowsGoesBackAndTellsLua() {
		Lua.start();
		set("NewWebView", "x", 100);
		set("NewWebView", "y", 50);
		set("NewWebView", "width", 400);
		set("NewWebView", "height", 300);
		call("NewWebView");
		int handle = (Integer) get("NewWebView", "handle");
		assertTrue(handle > 4096);
		WebView view = (WebView) Utility.instance.mViews.get(handle);
		assertEquals(View.INVISIBLE, view.getVisibility());

		set("SetWebViewUrl", "handle", handle);
		set("SetWebViewUrl", "url", "http://127.0.0.1/page1");
		call("SetWebViewUrl");
		assertEquals("http://127.0.0.1/page1", shadowOf(view).getLastLoadedUrl());
		WebViewClient client = shadowOf(view).getWebViewClient();
		client.onPageFinished(view, "http://127.0.0.1/page1");
		await("call_lua NativeEvent.onWebViewDidFinishLoad");
		assertEquals(1, get("WebViewDidFinishLoad", "result"));
		assertTrue(client.shouldOverrideUrlLoading(view, "lanveria://ddz/room?id=3"));
		await("call_lua NativeEvent.onWebViewShouldStartLoad");
		assertEquals("room?id=3", get("WebViewShouldStartLoad", "request"));
		assertEquals("http://127.0.0.1/page1", shadowOf(view).getLastLoadedUrl());
		client.shouldOverrideUrlLoading(view, "http://127.0.0.1/shop?buy=1");
		assertEquals("http://127.0.0.1/page1", shadowOf(view).getLastLoadedUrl());
		client.shouldOverrideUrlLoading(view, "http://127.0.0.1/page2");
		await("call_lua NativeEvent.shouldOverrideUrlLoading");
		assertEquals("http://127.0.0.1/page2", shadowOf(view).getLastLoadedUrl());
		shadowOf(view).pushEntryToHistory("http://127.0.0.1/page1");
		shadowOf(view).pushEntryToHistory("http://127.0.0.1/page2");

		set("ShowView", "handle", handle);
		call("ShowView");
		assertEquals(View.VISIBLE, view.getVisibility());
		set("GoBackWebView", "handle", handle);
		call("GoBackWebView");
		assertEquals(1, get("GoBackWebView", "result"));
		await("call_lua NativeEvent.onWebViewGoBack");
		assertEquals(handle, get("onWebViewGoBack", "handle"));
		assertEquals(1, shadowOf(view).getGoBackInvocations());

		set("changeWebViewPosAndSize", "handle", handle);
		set("changeWebViewPosAndSize", "x", 10);
		set("changeWebViewPosAndSize", "y", 20);
		set("changeWebViewPosAndSize", "width", 200);
		set("changeWebViewPosAndSize", "height", 100);
		call("changeWebViewPosAndSize");
		View inner = (View) view.getParent();
		int left = (int) (10 * Utility.mViewScale) + Utility.mViewLeft;
		assertEquals(left, inner.getPaddingLeft());
		assertEquals(Utility.mScreenWidth - (int) (200 * Utility.mViewScale) - left, inner.getPaddingRight());
		set("HideView", "handle", handle);
		call("HideView");
		assertEquals(View.GONE, view.getVisibility());
		set("DelView", "handle", handle);
		call("DelView");
		assertNull(Utility.instance.mViews.get(handle));

		call("NewFullScreenWebView");
		assertTrue((Integer) get("NewWebView", "handle") > handle);
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-land-xhdpi")
	public void aScreenOfTheDesignShapeScalesTheDesignUp() {
		Lua.start();
		assertEquals(1600, Utility.mScreenWidth);
		assertEquals(2.0f, Utility.mViewScale, 0);
		assertEquals(0, Utility.mViewLeft);
	}

	@Test
	public void backButtonTellsLuaUntilHidden() {
		AppActivity act = Lua.start().get();
		set("newBackButton", "width", 80);
		set("newBackButton", "height", 40);
		call("newBackButton");
		Button back = findButton(act.getWindow().getDecorView());
		back.performClick();
		await("call_lua NativeEvent.onBackButtonClick");
		call("newBackButton");
		assertNull(back.getParent());
		call("hideBackButton");
		assertNull(findButton(act.getWindow().getDecorView()));
	}

	private static Button findButton(View view) {
		if (view instanceof Button) {
			return (Button) view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				Button b = findButton(group.getChildAt(i));
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}
}
