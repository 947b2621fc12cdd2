package com.brarofen.mariosdk.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.brarofen.mariosdk.api.WandouGames;
import com.brarofen.mariosdk.api.model.AccountType;
import com.brarofen.mariosdk.api.model.Inviter;
import com.brarofen.mariosdk.model.FriendModel;
import com.brarofen.mariosdk.net.SDKServerHelper;
import com.brarofen.message.SmsEventDispatcher;
import com.brarofen.message.SmsReceivedReceiver;
import com.lanveria.application.GameApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.SdkLogin;
import standin.SdkServer;
import standin.SmsInboxProvider;
import standin.StandInServer;

/**
 * getInviters: invitation codes in the SMS of the device's inbox, looked up on the SDK server; and
 * the SMS receiver's events, through SmsEventDispatcher.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageScanManagerTest {
	private final String[] before = {System.getProperty("wdj.server"), System.getProperty("wdj.server.key")};
	private StandInServer server;
	private SdkServer sdk;

	@Before
	public void setUp() throws Exception {
		server = new StandInServer();
		sdk = SdkServer.addTo(server);
		SdkServer.addApp(100000001L, "lordland-wdj-secret");
		server.start();
		Robolectric.setupContentProvider(SmsInboxProvider.class, "sms");
	}

	@After
	public void tearDown() {
		server.stop();
		// leave the setting as other test classes' servers set it
		String[] names = {"wdj.server", "wdj.server.key"};
		for (int i = 0; i < names.length; i++) {
			if (before[i] != null) {
				System.setProperty(names[i], before[i]);
			}
		}
	}

	private static <T> T off(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		new Thread(task).start();
		return task.get();
	}

	private long invitingUid;

	/** The invitation text that the server hands a player who invites the phone number. */
	private String invitationText(String nick, final String phone) throws Exception {
		invitingUid = SdkLogin.logIn(nick).uid;
		return off(() -> SDKServerHelper.sendMsg(Collections.singletonList(
				new FriendModel(AccountType.MOBILE, phone)))).getSentContents().get(0).getContent().getMsg();
	}

	private static void sms(String box, String address, String body) {
		ContentValues values = new ContentValues();
		values.put("address", address);
		values.put("body", body);
		values.put("type", "inbox".equals(box) ? 1 : 2);
		RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://sms/" + box), values);
	}

	@Test
	public void inviteCodeInAReceivedSmsNamesItsInviter() throws Exception {
		String fromMing = invitationText("ming", "13800138000");
		long ming = invitingUid;
		// this phone's own player invited someone too: that SMS is in the sent box
		String fromEli = invitationText("eli", "13700137000");
		sms("inbox", "13900139000", fromMing);
		sms("inbox", "10086", "Balance: 5 yuan, see http://carrier.example/?code");
		sms("sent", "13700137000", fromEli);

		final WandouGames games = GameApp.getWandouGames();
		List<Inviter> inviters = off(() -> games.getInviters());
		assertEquals(1, inviters.size());
		assertEquals("ming", inviters.get(0).getWdjNick());
		assertEquals(String.valueOf(ming), inviters.get(0).getId());

		// the SDK's next start registers this phone as the invitee of ming's code
		new WandouGames.Builder(RuntimeEnvironment.getApplication(), 100000001L, "lordland-wdj-secret").create();
		for (int i = 0; i < 200 && sdk.registrations().isEmpty(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertEquals(1, sdk.registrations().size());
		assertEquals(true, fromMing.contains(sdk.registrations().get(0).get("id").getAsString()));
	}

	/** What SmsEventDispatcher hands its listener (held here, as the dispatcher holds it weakly). */
	private final List<String> heard = new ArrayList<String>();
	private final SmsEventDispatcher.IntentListener listener = intent -> heard.add(intent.getAction());

	@Test
	public void eachInboxChangeAfterReceivedSmsReachesTheDispatchersListenerOnce() {
		SmsEventDispatcher.getInstance(RuntimeEnvironment.getApplication()).setListener(listener);
		SmsReceivedReceiver receiver = new SmsReceivedReceiver();
		receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("android.provider.Telephony.SMS_RECEIVED"));
		receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("android.provider.Telephony.SMS_RECEIVED"));
		sms("inbox", "10086", "Balance: 5 yuan");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Collections.singletonList("phoenix.intent.action.SMS_ONCHANGE"), heard);
	}
}
