package com.brarofen.wandoujiapaymentplugin.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class PackageUpdateManagerTest {
	private final String before = System.getProperty("wdj.server");
	private StandInServer server;
	private UpdateServer update;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		server = new StandInServer();
		update = new UpdateServer(server);
		server.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
		if (before != null) {
			System.setProperty("wdj.server", before); // as other test classes' servers set it
		}
	}

	private void installCompanion(String versionName) {
		PackageInfo info = new PackageInfo();
		info.packageName = PackageUpdateManager.WANDOUJIA_PACKAGE_NAME;
		info.versionName = versionName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = info.packageName;
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	/** Runs verifyVersion to its end and says whether the listener heard success. */
	private boolean verify() throws InterruptedException {
		final boolean[] success = new boolean[1];
		final CountDownLatch done = new CountDownLatch(1);
		new PackageUpdateManager(activity).verifyVersion(new PackageUpdateManager.PackageUpdateListener() {
			public void onSuccess() {
				success[0] = true;
				done.countDown();
			}

			public void onFailure() {
				done.countDown();
			}
		}, null, true);
		assertTrue(done.await(20, TimeUnit.SECONDS));
		shadowOf(Looper.getMainLooper()).idle();
		return success[0];
	}

	@Test
	public void olderCompanionIsDownloadedAndHandedToTheInstaller() throws Exception {
		byte[] apk = "companion 4.4.1".getBytes("UTF-8");
		update.publish("4.4.1", apk);
		installCompanion("4.4");

		assertEquals(false, verify());
		assertEquals("4.4", update.lastCheck.get("installed_version"));
		assertEquals("p3", update.lastCheck.get("resource"));

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(!(dialog instanceof ProgressDialog));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	/**
	 * Runs downloadLatestP3 and confirms its dialog, then lets its download thread run for up to the
	 * given rounds of 20 ms, until an error toast is shown and the cached download is gone.
	 */
	private void downloadLatest(int rounds) throws InterruptedException {
		PackageUpdateManager.downloadLatestP3(activity);
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		File cached = new File(activity.getCacheDir(), "cache_assets_wdj4410.apk");
		for (int i = 0; i < rounds && (ShadowToast.getTextOfLatestToast() == null || cached.exists()); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void latestCompanionIsInstalledOnlyOnceDownloadedAndDroppedWhenNoInstallerTakesIt() throws Exception {
		// nothing published: the download fails and no installer is started on a missing file
		downloadLatest(50);
		assertNull(shadowOf(activity).getNextStartedActivity());

		// no installer takes the downloaded package: the error is shown and the download dropped
		update.publish("4.4.1", "companion 4.4.1".getBytes("UTF-8"));
		shadowOf(activity.getApplication()).checkActivities(true);
		downloadLatest(500);
		assertEquals("安装出错，请重试", ShadowToast.getTextOfLatestToast());
		assertTrue(!new File(activity.getCacheDir(), "cache_assets_wdj4410.apk").exists());
	}

	@Test
	public void currentCompanionNeedsNoDownload() throws Exception {
		update.publish("4.4.1", "companion 4.4.1".getBytes("UTF-8"));
		installCompanion("4.4.1");

		assertTrue(verify());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(!new File(activity.getCacheDir(), "cache_assets_wdj4410.apk").exists());
	}
}
