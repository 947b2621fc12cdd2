package com.lanveria.made;

import static com.lanveria.made.Lua.await;
import static com.lanveria.made.Lua.call;
import static com.lanveria.made.Lua.get;
import static com.lanveria.made.Lua.set;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.GameFileServer;

/** Pictures and files, downloads, patch update, HttpPost to a URL that Lua gives, against 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LuaEventFilesTest {
	private GameFileServer web;
	private AppActivity act;

	@Before
	public void setUp() throws IOException {
		web = new GameFileServer();
		act = Lua.start().get();
	}

	@After
	public void tearDown() throws Exception {
		web.stop();
		standin.GameServers.start();
	}

	private void pick(Intent data) {
		ShadowActivity.IntentForResult chooser = shadowOf(act).getNextStartedActivityForResult();
		shadowOf(act).receiveResult(chooser.intent, Activity.RESULT_OK, data);
	}

	private static Bitmap photo() {
		Bitmap bmp = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(Color.BLUE);
		return bmp;
	}

	@Test
	public void picturesAreChosenUploadedAndDumpsSent() throws Exception {
		call("choosePicture");
		pick(new Intent().putExtra("data", photo()));
		await("call_lua NativeEvent.onChoosePictureComplete");
		assertEquals(1, get("onChoosePictureComplete", "result"));
		String picked = (String) get("onChoosePictureComplete", "path");
		assertTrue(new File(act.mImagePath, "feedback_thumbnail.png").isFile());

		set("sendFeedbackPicture", "url", web.url("/upload"));
		set("sendFeedbackPicture", "method", "POST");
		set("sendFeedbackPicture", "path", picked);
		set("sendFeedbackPicture", "data", "{\"uid\":7}");
		call("sendFeedbackPicture");
		await("call_lua NativeEvent.onSendFeedbackPicComplete");
		assertEquals(1, get("onSendFeedbackPicComplete", "result"));
		assertTrue(((String) get("onSendFeedbackPicComplete", "desc")).startsWith("{\"saved\":"));
		assertTrue(web.received.get(0).contains("{\"uid\":7}") && web.received.get(0).contains("feedback.png"));

		set("UploadImage", "url", web.url("/upload"));
		set("UploadImage", "data", "head");
		call("UploadImage");
		pick(new Intent().putExtra("data", photo()));
		await("call_lua NativeEvent.onImageUploadComplete");
		assertEquals(1, get("ImageUploadComplete", "result"));
		assertEquals("upload.png", get("ImageUploadComplete", "path"));
		assertTrue(web.received.get(1).contains("upload.png"));

		File dump = new File(act.getCacheDir(), "crash.log");
		Files.write(dump.toPath(), "stack".getBytes(StandardCharsets.UTF_8));
		set("UpDumpFile", "url", web.url("/upload"));
		set("UpDumpFile", "data", "dump");
		set("UpDumpFile", "filepath", "/none.txt," + dump.getPath());
		call("UpDumpFile");
		await("call_lua NativeEvent.onDumpFileUpload");
		assertEquals(1, get("onDumpFileUpload", "result"));
		assertTrue(web.received.get(2).contains("crash.zip") && web.received.get(2).contains("PK"));
	}

	/** Composes a type 0 share picture (the n-th) and reads it before the next one clears it. */
	private Bitmap sharePic(String head, String coins, int n) {
		set("composeSharePic", "type", 0);
		set("composeSharePic", "coins", coins);
		set("composeSharePic", "multiplier", 3);
		set("composeSharePic", "headPicPath", head);
		call("composeSharePic");
		await("call_lua NativeEvent.onComposeSharePicComplete", n);
		String path = (String) get("onComposeSharePicComplete", "filePath");
		assertTrue(path.startsWith("sns_share/") && new File(act.mImagePath, path).isFile());
		return BitmapFactory.decodeFile(new File(act.mImagePath, path).getPath());
	}

	/** The pixels along the text's line (coins at x 75, multiplier at x 400, baseline 365). */
	private static int[] text(Bitmap pic) {
		int[] px = new int[460 * 40];
		pic.getPixels(px, 0, 460, 75, 330, 460, 40);
		return px;
	}

	@Test
	public void sharePicturesAreComposedAndFeedsCarryThem() {
		Bitmap boy = sharePic("defaultPlayer_Boy.png", "1200", 1);
		Bitmap girl = sharePic("defaultPlayer_Girl.png", "7", 2);
		int background = Color.rgb(0xf9, 0xa8, 0x25);
		int boyHead = boy.getPixel(469, 201), girlHead = girl.getPixel(469, 201);
		assertTrue(boyHead != background && girlHead != background && boyHead != girlHead);
		int[] blank = new int[460 * 40];
		Arrays.fill(blank, background);
		assertFalse(Arrays.equals(blank, text(boy)) || Arrays.equals(blank, text(girl)) || Arrays.equals(text(boy), text(girl)));

		ShadowLog.clear();
		set("SendFeedSina", "w", 100);
		set("SendFeedSina", "h", 100);
		call("SendFeedSina");
		call("SendFeedQQ");
		call("SendFeedRenRen");
		Lua.idle();
		assertTrue(new File(act.mImagePath, "share/SinaSendFeed.png").isFile());
		assertTrue(new File(act.mImagePath, "share/RenRenSendFeed.png").isFile());
		assertTrue(ShadowLog.getLogsForTag("HandMachine").toString().contains("no listener for QQSendFeed"));
	}

	@Test
	public void zipsAreUnpackedAndQrPicturesRead() throws Exception {
		File zip = new File(act.getCacheDir(), "pack.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		out.putNextEntry(new ZipEntry("pack/a.txt"));
		out.write("A".getBytes(StandardCharsets.UTF_8));
		out.close();
		set("unzipFile", "srcPath", zip.getPath());
		set("unzipFile", "destPath", act.mImagePath + "emotion");
		call("unzipFile");
		await("call_lua NativeEvent.onUnzipFileComplete");
		assertEquals(1, get("onUnzipFileComplete", "result"));
		assertTrue(new File(act.mImagePath, "emotion/pack/a.txt").isFile());

		File qr = new File(act.getCacheDir(), "qr.png");
		FileOutputStream png = new FileOutputStream(qr);
		qrBitmap("room:42").compress(Bitmap.CompressFormat.PNG, 100, png);
		png.close();
		set("parseQRCodePicture", "path", qr.getPath());
		call("parseQRCodePicture");
		await("call_lua NativeEvent.onParseQRCodePicComplete");
		assertEquals(1, get("onParseQRCodePicComplete", "success"));
		assertEquals("room:42", get("onParseQRCodePicComplete", "result"));
		png = new FileOutputStream(qr);
		photo().compress(Bitmap.CompressFormat.PNG, 100, png);
		png.close();
		call("parseQRCodePicture");
		await("call_lua NativeEvent.onParseQRCodePicComplete", 2);
		assertEquals(0, get("onParseQRCodePicComplete", "success"));
	}

	static Bitmap qrBitmap(String text) throws Exception {
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
		Bitmap bmp = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
		for (int y = 0; y < m.getHeight(); y++) {
			for (int x = 0; x < m.getWidth(); x++) {
				bmp.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		return bmp;
	}

	@Test
	public void patchUpdateMergesVerifiesAndInstalls() throws Exception {
		call("PatchUpdateDir");
		String dir = (String) get("patchUpdate", "patchDir");
		assertTrue(new File(dir).isDirectory());
		byte[] oldApk = "old apk bytes, version one".getBytes(StandardCharsets.UTF_8);
		byte[] newApk = "new apk bytes, version two, longer".getBytes(StandardCharsets.UTF_8);
		File old = new File(act.getCacheDir(), "base.apk");
		Files.write(old.toPath(), oldApk);
		act.getApplicationInfo().sourceDir = old.getPath();
		Files.write(new File(dir, "p.patch").toPath(), bsdiff(oldApk, newApk));
		set("patchUpdate", "patchPath", dir + "p.patch");
		set("patchUpdate", "newApkPath", dir + "new.apk");
		call("MergeNewApk");
		assertEquals(1, get("patchUpdate", "mergeResult"));
		assertArrayEquals(newApk, Files.readAllBytes(new File(dir, "new.apk").toPath()));
		Files.write(new File(dir, "bad.patch").toPath(), "BSDIFF40 and then nothing".getBytes(StandardCharsets.UTF_8));
		set("patchUpdate", "patchPath", dir + "bad.patch");
		set("patchUpdate", "newApkPath", dir + "bad.apk");
		call("MergeNewApk");
		assertEquals(0, get("patchUpdate", "mergeResult"));
		assertTrue(!new File(dir, "bad.apk").exists());
		set("patchUpdate", "newApkPath", dir + "new.apk");
		set("patchUpdate", "md5", com.lanveria.util.MD5Util.fileMD5(dir + "new.apk"));
		call("VerifyMD5");
		assertEquals(1, get("patchUpdate", "verifyResult"));
		set("patchUpdate", "md5", "0123");
		call("VerifyMD5");
		assertEquals(0, get("patchUpdate", "verifyResult"));
		call("PatchApkInstall");
		assertEquals("application/vnd.android.package-archive", shadowOf(act).getNextStartedActivity().getType());

		set("replaceVersion", "replaceUri", dir + "new.apk");
		call("updateReplaceVersion");
		assertEquals(1, shadowOf((NotificationManager) act.getSystemService(Context.NOTIFICATION_SERVICE)).size());
		assertTrue(shadowOf(act).getNextStartedActivity().getDataString().endsWith("new.apk"));
	}

	/** A bsdiff 4 patch with one control entry: all of new as diff bytes against old. */
	static byte[] bsdiff(byte[] old, byte[] neu) throws IOException {
		byte[] diff = new byte[neu.length];
		for (int i = 0; i < neu.length; i++) {
			diff[i] = (byte) (neu[i] - (i < old.length ? old[i] : 0));
		}
		ByteArrayOutputStream ctrl = new ByteArrayOutputStream();
		ctrl.write(offt(neu.length));
		ctrl.write(offt(0));
		ctrl.write(offt(0));
		byte[] c = bz(ctrl.toByteArray()), d = bz(diff), e = bz(new byte[0]);
		ByteArrayOutputStream p = new ByteArrayOutputStream();
		p.write("BSDIFF40".getBytes(StandardCharsets.US_ASCII));
		p.write(offt(c.length));
		p.write(offt(d.length));
		p.write(offt(neu.length));
		p.write(c);
		p.write(d);
		p.write(e);
		return p.toByteArray();
	}

	private static byte[] offt(long x) {
		byte[] b = new byte[8];
		for (int i = 0; i < 8; i++) {
			b[i] = (byte) (x >> (8 * i));
		}
		return b;
	}

	private static byte[] bz(byte[] data) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		BZip2CompressorOutputStream bz = new BZip2CompressorOutputStream(out);
		bz.write(data);
		bz.close();
		return out.toByteArray();
	}

	@Test
	public void httpPostAnswersTheLuaCall() {
		set("HttpPost", "url", web.url("/echo"));
		set("HttpPost", "data", "a=1&b=2");
		call("HttpPost");
		assertEquals("luaCallEvent HttpPost a=1&b=2", await("luaCallEvent HttpPost"));
		set("HttpPost", "url", web.url("/missing"));
		call("HttpPost");
		await("luaCallEventCancel HttpPost");
	}

	@Test
	public void downloadsReportProgressPauseResumeAndDelete() throws Exception {
		byte[] pack = new byte[200000];
		new java.util.Random(1).nextBytes(pack);
		web.serve("pack1.zip", pack);
		String url = web.url("/files/pack1.zip");
		web.hold();
		set("launchNewDownloadTask", "url", url);
		call("launchNewDownloadTask");
		await("call_lua NativeEvent.onDownloadProgress");
		set("pauseDownloadTask", "url", url);
		call("pauseDownloadTask");
		set("queryDownloadStatus", "url", url);
		call("queryDownloadStatus");
		assertEquals(2, get("queryDownloadStatus", "status"));
		web.release();
		set("resumeDownloadTask", "url", url);
		call("resumeDownloadTask");
		await("call_lua NativeEvent.onDownloadFinish");
		assertEquals(1, get("DownloadFinish", "result"));
		File file = new File(act.mImagePath, "emotion/pack1.zip");
		assertArrayEquals(pack, Files.readAllBytes(file.toPath()));
		set("queryDownloadProgress", "url", url);
		call("queryDownloadProgress");
		assertEquals(100, get("queryDownloadProgress", "progress"));
		set("deleteDownloadTask", "url", url);
		call("deleteDownloadTask");
		assertEquals(1, get("deleteDownloadTask", "ret"));
		assertTrue(!file.exists());
	}
}
