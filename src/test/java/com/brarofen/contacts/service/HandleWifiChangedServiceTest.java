package com.brarofen.contacts.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.brarofen.contacts.sync.ContactSyncManager;
import com.brarofen.mariosdk.cache.Cache;
import com.brarofen.mariosdk.cache.TaggedSharedPrefsCache;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PhoneContactsProvider;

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
	public void syncReportsChangedContactsOnly() throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		// invite data that the SDK (built by GameApp) built from the old contacts
		Cache inviteStorage = new TaggedSharedPrefsCache("INVITE_STORAGE");
		inviteStorage.put("invitations", "built from old contacts");
		Robolectric.setupContentProvider(PhoneContactsProvider.class, ContactsContract.AUTHORITY);
		app.getContentResolver().insert(Phone.CONTENT_URI, contact("Li Lei", "+86 138 0013 8000"));
		app.getContentResolver().insert(Phone.CONTENT_URI, contact("Han Meimei", "139-0013-9000"));

		assertEquals("[wifi]", wifiChanged(app).toString());
		for (int i = 0; i < 100 && inviteStorage.get("invitations") != null; i++) {
			Thread.sleep(50);
		}
		assertNull(inviteStorage.get("invitations"));
		assertEquals("[]", wifiChanged(app).toString());

		app.getContentResolver().update(Phone.CONTENT_URI, contact("Han M.", "139-0013-9000"),
				Phone.NUMBER + " = ?", new String[] {"139-0013-9000"});
		assertEquals("[wifi]", wifiChanged(app).toString());
	}
}
