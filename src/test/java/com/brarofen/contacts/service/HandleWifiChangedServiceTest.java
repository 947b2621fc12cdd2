package com.brarofen.contacts.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.brarofen.contacts.sync.ContactSyncManager;
import com.brarofen.mariosdk.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GameServers;
import standin.PhoneContactsProvider;
import standin.SdkLogin;

/** The contacts sync that the service runs: when the contacts go to the SDK server. */
@RunWith(RobolectricTestRunner.class)
public class HandleWifiChangedServiceTest {

	private static ContentValues contact(String name, String number) {
		ContentValues values = new ContentValues();
		values.put(Phone.DISPLAY_NAME, name);
		values.put(Phone.NUMBER, number);
		return values;
	}

	/** Starts the service as Android would and returns the "from" of each contacts-diff broadcast. */
	private List<String> wifiChanged(Application app) {
		Intent start = new Intent(app, HandleWifiChangedService.class).putExtra("from", "wifi");
		Robolectric.buildIntentService(HandleWifiChangedService.class, start).create().handleIntent();
		shadowOf(Looper.getMainLooper()).idle();
		List<String> diffs = new ArrayList<String>();
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			if (ContactSyncManager.ACTION_HAS_DIFF.equals(sent.getAction())) {
				diffs.add(sent.getStringExtra("from"));
			}
		}
		shadowOf(app).clearBroadcastIntents();
		return diffs;
	}

	@Test
	public void changedContactsAreSentWithThePlayersLeaveAndAFailedSendAgain() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.setupContentProvider(PhoneContactsProvider.class, ContactsContract.AUTHORITY);
		app.getContentResolver().insert(Phone.CONTENT_URI, contact("Li Lei", "+86 138 0013 8000"));
		SdkLogin.logIn("ivy");
		// Without the player's leave nothing is sent.
		GameServers.start();
		assertEquals("[]", wifiChanged(app).toString());

		// A send that the server never gets is made again by the next sync; unchanged contacts are not.
		UserPrefs.setCanUploadContacts(true);
		System.setProperty("wdj.server", "127.0.0.1:1");
		assertEquals("[]", wifiChanged(app).toString());
		GameServers.start();
		assertEquals("[wifi]", wifiChanged(app).toString());
		assertEquals("[]", wifiChanged(app).toString());

		app.getContentResolver().update(Phone.CONTENT_URI, contact("Li L.", "+86 138 0013 8000"),
				Phone.DISPLAY_NAME + " = ?", new String[] {"Li Lei"});
		assertEquals("[wifi]", wifiChanged(app).toString());
	}
}
