package com.brarofen.mariosdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.brarofen.mariosdk.account.AccountStore;
import com.brarofen.mariosdk.utils.SdkConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayReceiverTest {
	private final List<String> answers = new ArrayList<String>();

	/** Asks the SDK for the player's uid the way the pay app does, and says whether the question went on past the SDK's receiver. Answers are kept with the package they are addressed to. */
	private boolean askUid(Application app) {
		final boolean[] reachedEnd = new boolean[1];
		app.sendOrderedBroadcast(new Intent(Intent.ACTION_SEND,
				Uri.parse("gamesdk" + SdkConfig.getAppKey() + "://paysdk-get-auth")), null,
				new BroadcastReceiver() {
					public void onReceive(Context context, Intent intent) {
						reachedEnd[0] = !getAbortBroadcast();
					}
				}, null, 0, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			if (sent.getData() != null && "paysdk-send-auth".equals(sent.getData().getAuthority())) {
				answers.add(sent.getPackage() + " " + sent.getData());
			}
		}
		return reachedEnd[0];
	}

	@Test
	public void loggedInPlayerUidIsSentBack() {
		Application app = RuntimeEnvironment.getApplication();
		// GameApp built the SDK, whose start registered the pay receiver
		AccountStore.setUid("");

		assertTrue(askUid(app));
		assertTrue(answers.isEmpty());

		AccountStore.setUid("7788");
		assertFalse(askUid(app));
		// the uid goes to this app alone, not to any app that listens
		assertEquals(app.getPackageName() + " gamesdk" + SdkConfig.getAppKey() + "://paysdk-send-auth?uid=7788",
				answers.get(0));
	}
}
