package com.lanveria.made;

import static com.lanveria.made.Lua.await;
import static com.lanveria.made.Lua.call;
import static com.lanveria.made.Lua.get;
import static com.lanveria.made.Lua.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.media.SoundPool;
import android.os.Bundle;

import com.google.zxing.client.android.camera.CameraManager;
import com.lanveria.engine.EngineActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** LAN play, WeChat, QR camera view, sound effects. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LuaEventDevicesTest {
	private static int freePort() throws Exception {
		ServerSocket s = new ServerSocket(0);
		int port = s.getLocalPort();
		s.close();
		return port;
	}

	@Test
	public void lanHostAndPeerTalkAndAnnounce() throws Exception {
		Lua.start();
		int port = freePort();
		set("NewServer", "port", port);
		call("NewServer");
		int server = (Integer) get("NewServer", "handle");
		await("call_lua NativeEvent.onServerStart");
		set("NewClient", "ip", "127.0.0.1");
		set("NewClient", "port", port);
		call("NewClient");
		int client = (Integer) get("NewClient", "handle");
		await("call_lua NativeEvent.onClientConnect");
		await("call_lua NativeEvent.onServerOnAccept");
		assertEquals(server, get("ServerOnAccept", "server_handle"));
		int peer = (Integer) get("ServerOnAccept", "client_handle");

		set("ClientSend", "handle", client);
		set("ClientSend", "packet", "{\"cmd\":\"join\"}");
		call("ClientSend");
		assertEquals(1, get("ClientSend", "result"));
		await("call_lua NativeEvent.onClientReceive");
		assertEquals(peer, get("ClientReceive", "handle"));
		assertEquals("{\"cmd\":\"join\"}", get("ClientReceive", "packet"));
		set("ClientSend", "handle", peer);
		set("ClientSend", "packet", "welcome");
		call("ClientSend");
		await("call_lua NativeEvent.onClientReceive", 2);
		assertEquals(client, get("ClientReceive", "handle"));
		assertEquals("welcome", get("ClientReceive", "packet"));

		set("DelClient", "handle", client);
		call("DelClient");
		assertEquals(1, get("DelClient", "result"));
		await("call_lua NativeEvent.onServerClientClose");
		set("DelServer", "handle", server);
		call("DelServer");
		assertEquals(1, get("DelServer", "result"));

		DatagramSocket listener = new DatagramSocket(new InetSocketAddress("127.0.0.1", 0));
		listener.setSoTimeout(5000);
		System.setProperty("wdj.server", "127.0.0.1");
		try {
			set("StartBroadcast", "port", port);
			set("StartBroadcast", "cast_port", listener.getLocalPort());
			call("StartBroadcast");
			DatagramPacket p = new DatagramPacket(new byte[64], 64);
			listener.receive(p);
			assertEquals(String.valueOf(port), new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8));
		} finally {
			call("StopBroadcast");
			standin.GameServers.start();
			listener.close();
		}
		int recvPort = freePort();
		set("StartRecvBroadcast", "port", recvPort);
		call("StartRecvBroadcast");
		call("StopRecvBroadcast");
		new DatagramSocket(recvPort, InetAddress.getByName("127.0.0.1")).close();
	}

	private static List<BaseReq> sent() {
		return WXAPIFactory.sent();
	}

	private static BaseReq lastSent() {
		return sent().get(sent().size() - 1);
	}

	@Test
	public void weChatSharesAndPaysOnceInstalled() throws Exception {
		AppActivity act = Lua.start().get();
		set("isWxAvailable", "appid", "wx1");
		call("isWxAvailable");
		await("call_lua NativeEvent.isWxAvailable");
		assertEquals("0", get("isWxAvailable", "Available"));

		PackageInfo wechat = new PackageInfo();
		wechat.packageName = WXAPIFactory.WECHAT_PACKAGE;
		wechat.applicationInfo = new android.content.pm.ApplicationInfo();
		wechat.applicationInfo.packageName = wechat.packageName;
		wechat.applicationInfo.metaData = new Bundle();
		wechat.applicationInfo.metaData.putInt(WXAPIFactory.SDK_VERSION_KEY, WXAPIFactory.SDK_VERSION);
		shadowOf(act.getPackageManager()).installPackage(wechat);
		call("isWxAvailable");
		await("call_lua NativeEvent.isWxAvailable", 2);
		assertEquals("1", get("isWxAvailable", "Available"));

		int before = sent().size();
		set("SendFeedWx", "url", "http://127.0.0.1/invite");
		set("SendFeedWx", "appid", "wx1");
		set("SendFeedWx", "message", "come play");
		call("SendFeedWx");
		SendMessageToWX.Req feed = (SendMessageToWX.Req) lastSent();
		assertEquals(SendMessageToWX.Req.WXSceneSession, feed.scene);
		assertEquals("come play", feed.message.description);
		assertEquals("http://127.0.0.1/invite", ((WXWebpageObject) feed.message.mediaObject).webpageUrl);

		Bitmap pic = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
		FileOutputStream out = new FileOutputStream(new File(act.mImagePath, "win.png"));
		pic.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		set("shareToWeixin", "appid", "wx1");
		set("shareToWeixin", "type", 0);
		set("shareToWeixin", "imgPath", "win.png");
		call("shareToWeixin");
		SendMessageToWX.Req image = (SendMessageToWX.Req) lastSent();
		assertNotNull(((WXImageObject) image.message.mediaObject).imageData);
		assertNotNull(image.message.thumbData);
		set("shareToWeixin", "type", 1);
		set("shareToWeixin", "text", "see this");
		set("shareToWeixin", "webpageUrl", "http://127.0.0.1/news");
		call("shareToWeixin");
		assertEquals("see this", ((SendMessageToWX.Req) lastSent()).message.description);
		set("shareToWeixinTimeline", "appid", "wx1");
		set("shareToWeixinTimeline", "imgPath", "win.png");
		call("shareToWeixinTimeline");
		SendMessageToWX.Req timeline = (SendMessageToWX.Req) lastSent();
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, timeline.scene);
		assertEquals(act.mImagePath + "win.png", ((WXImageObject) timeline.message.mediaObject).imagePath);
		assertTrue(sent().size() >= before + 4);

		set("IAPPayInfo", "json_data", "{\"pmode\":4,\"porder\":\"o-77\",\"appId\":\"wx1\",\"partnerId\":\"p1\","
				+ "\"prepayId\":\"pre9\",\"nonceStr\":\"n\",\"timeStamp\":\"1\",\"package\":\"Sign=WXPay\",\"sign\":\"s\"}");
		call("StartWxPay");
		Lua.idle();
		PayReq pay = (PayReq) lastSent();
		assertEquals("o-77", pay.extData);
		assertEquals("pre9", pay.prepayId);
		assertEquals("Sign=WXPay", pay.packageValue);
	}

	@Test
	public void qrCameraViewDecodesWhatTheCameraSees() throws Exception {
		ActivityController<AppActivity> c = Lua.start();
		CameraManager.setScene(null);
		set("openZxingView", "width", 300);
		set("openZxingView", "height", 300);
		call("openZxingView");
		assertTrue(CameraManager.get().isPreviewing());
		c.pause();
		assertFalse(CameraManager.get().isPreviewing());
		c.resume();
		assertTrue(CameraManager.get().isPreviewing());
		call("closeZxingView");
		assertFalse(CameraManager.get().isOpen());

		CameraManager.setScene(LuaEventFilesTest.qrBitmap("table:9"));
		call("openZxingView");
		await("call_lua NativeEvent.onZxingDecodeSuccess");
		assertEquals("table:9", get("onZxingDecodeSuccess", "result"));
		assertFalse(CameraManager.get().isOpen());
		CameraManager.setScene(null);
	}

	/** The pool, remembering the streams it is told to stop. */
	@Implements(SoundPool.class)
	public static class StopRecordingSoundPool extends ShadowSoundPool {
		static final List<Integer> stopped = new java.util.Vector<Integer>();

		@Implementation
		protected void stop(int streamId) {
			stopped.add(streamId);
		}
	}

	@Test
	@Config(shadows = StopRecordingSoundPool.class)
	public void engineAudioPlaysEffectsThroughAppSound() throws Exception {
		Lua.start();
		AppSound sound = EngineActivity.sound();
		// a pool of its own, made under this test's shadows
		settle(sound, () -> ReflectionHelpers.getField(sound, "mSoundPool") != null);
		SoundPool before = ReflectionHelpers.getField(sound, "mSoundPool");
		sound.end();
		settle(sound, () -> before != ReflectionHelpers.getField(sound, "mSoundPool"));
		String click = "/sdcard/sound/click.ogg", win = "/sdcard/sound/win.ogg";
		sound.preloadEffect(click);
		settle(sound, () -> {
			Map<String, Integer> paths = ReflectionHelpers.getField(sound, "mPathSoundIDMap");
			return paths != null && paths.containsKey(click);
		});
		SoundPool pool = ReflectionHelpers.getField(sound, "mSoundPool");
		assertTrue(sound.playEffect(click, false) > 0);
		assertTrue(shadowOf(pool).wasPathPlayed(click));
		int winId = sound.playEffect(win, true);
		assertTrue(winId > 0);
		assertFalse(shadowOf(pool).wasPathPlayed(win));
		shadowOf(pool).notifyPathLoaded(win, true);
		settle(sound, () -> shadowOf(pool).wasPathPlayed(win));
		assertTrue(shadowOf(pool).wasPathPlayed(win));
		assertEquals(-1, shadowOf(pool).getPathPlaybacks(win).get(0).loop);
		sound.playEffect(win, false);
		assertEquals(1, (int) StopRecordingSoundPool.stopped.get(StopRecordingSoundPool.stopped.size() - 1));
		int lost = sound.playEffect("/sdcard/sound/lose.ogg", true);
		sound.stopEffect(lost);
		settle(sound, () -> !((Map<?, ?>) ReflectionHelpers.getField(sound, "mAutoplaySoundIDMap")).containsKey(lost));
		sound.setEffectsVolume(1.7f);
		assertEquals(1.0f, sound.getEffectsVolume(), 0);
		sound.pauseAllEffects();
		sound.resumeAllEffects();
		sound.stopEffect(winId);
		sound.stopAllEffects();
		sound.end();
		settle(sound, () -> pool != ReflectionHelpers.getField(sound, "mSoundPool"));
		assertEquals(0.5f, sound.getEffectsVolume(), 0);
		assertTrue(pool != ReflectionHelpers.getField(sound, "mSoundPool"));
	}

	/** Waits (5 s at most) until AppSound's own threads, each holding its lock in turn, have brought done about. */
	private static void settle(AppSound sound, BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 5000;; Thread.sleep(10)) {
			synchronized (sound) {
				if (done.getAsBoolean()) {
					return;
				}
			}
			assertTrue("AppSound never settled", System.currentTimeMillis() < end);
		}
	}
}
