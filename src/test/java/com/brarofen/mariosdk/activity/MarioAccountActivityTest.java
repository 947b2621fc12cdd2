package com.brarofen.mariosdk.activity;

import com.brarofen.mariosdk.WandouGamesTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.brarofen.mariosdk.api.WandouGames;
import com.brarofen.mariosdk.api.callback.OnLoginFinishedListener;
import com.brarofen.mariosdk.api.callback.OnLogoutFinishedListener;
import com.brarofen.mariosdk.api.callback.OnUserInfoSettingFinishedListener;
import com.brarofen.mariosdk.api.callback.WandouAccountListener;
import com.brarofen.mariosdk.api.model.LoginFinishType;
import com.brarofen.mariosdk.api.model.LogoutFinishType;
import com.brarofen.mariosdk.api.model.UnverifiedPlayer;
import com.brarofen.mariosdk.api.model.result.UserInfoSettingResult;
import com.brarofen.mariosdk.utils.ResourceUtil;
import com.lanveria.application.GameApp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.GameServers;
import standin.SmsInboxProvider;

/** The SDK's login, register and user info setting screens against the account server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MarioAccountActivityTest {
	private static int nextPhone = 0;
	private final List<String> told = new ArrayList<String>();
	private LoginFinishType finishType;
	private UnverifiedPlayer player;

	private final OnLoginFinishedListener loginListener = new OnLoginFinishedListener() {
		public void onLoginFinished(LoginFinishType type, UnverifiedPlayer unverifiedPlayer) {
			finishType = type;
			player = unverifiedPlayer;
		}
	};

	private final WandouAccountListener accountListener = new WandouAccountListener() {
		public void onLoginSuccess() {
			told.add("login");
		}

		public void onLoginFailed(int errorCode, String errorMessage) {
			told.add("failed " + errorMessage);
		}

		public void onLogoutSuccess() {
			told.add("logout");
		}
	};

	@Before
	public void setUp() throws Exception {
		GameServers.start();
		Robolectric.setupContentProvider(SmsInboxProvider.class, "sms");
		GameApp.getWandouGames().addWandouAccountListener(accountListener);
	}

	@After
	public void tearDown() {
		GameApp.getWandouGames().removeWandouAccountListener(accountListener);
	}

	private void waitForLogin() throws Exception {
		WandouGamesTest.await(new Callable<Boolean>() {
			public Boolean call() {
				return finishType != null;
			}
		});
	}

	private static void type(Activity screen, String field, String text) {
		((EditText) screen.findViewById(ResourceUtil.getIdId(field))).setText(text);
	}

	private static void press(Activity screen, String button) {
		screen.findViewById(ResourceUtil.getIdId(button)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The newest SMS in the device's inbox, once one from the account server has come. */
	private static String newestSms(final int after) throws Exception {
		final String[] body = new String[1];
		WandouGamesTest.await(new Callable<Boolean>() {
			public Boolean call() {
				Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
						Uri.parse("content://sms/inbox"), new String[] { "_id", "body" }, null, null, "_id desc");
				try {
					if (c.moveToFirst() && c.getInt(0) > after) {
						body[0] = c.getString(1);
					}
				} finally {
					c.close();
				}
				return body[0] != null;
			}
		});
		return body[0];
	}

	/** Opens the login screen, goes to register, asks for the SMS code; returns the SMS. */
	private MarioAccountActivity startRegister(String phone, String password) throws Exception {
		GameApp.getWandouGames().login(loginListener);
		MarioAccountActivity screen = ScreensTest.started(MarioAccountActivity.class);
		press(screen, "account_register");
		type(screen, "account_username", phone);
		type(screen, "account_password", password);
		press(screen, "account_captcha");
		return screen;
	}

	private MarioAccountActivity loginOnScreen(String phone, String password) {
		GameApp.getWandouGames().login(loginListener);
		MarioAccountActivity screen = ScreensTest.started(MarioAccountActivity.class);
		type(screen, "account_username", phone);
		type(screen, "account_password", password);
		press(screen, "account_login");
		return screen;
	}

	private void logout() throws Exception {
		final LogoutFinishType[] logout = new LogoutFinishType[1];
		GameApp.getWandouGames().logout(new OnLogoutFinishedListener() {
			public void onLoginFinished(LogoutFinishType type) {
				logout[0] = type;
			}
		});
		WandouGamesTest.await(new Callable<Boolean>() {
			public Boolean call() {
				return logout[0] != null;
			}
		});
		assertEquals(LogoutFinishType.LOGOUT_SUCCESS, logout[0]);
	}

	private static void waitForToast(final String text) throws Exception {
		WandouGamesTest.await(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	private static String newPhone() {
		return String.format("1380013%04d", ++nextPhone);
	}

	@Test
	public void userRegistersLogsInChangesNicknameAndLogsOut() throws Exception {
		WandouGames games = GameApp.getWandouGames();
		String phone = newPhone();
		MarioAccountActivity screen = startRegister(phone, "secret-pass1");
		Matcher code = Pattern.compile("验证码 (\\d{6})").matcher(newestSms(0));
		assertTrue(code.find());
		type(screen, "account_captcha_edit", code.group(1));
		press(screen, "account_register");
		waitForLogin();

		assertEquals(LoginFinishType.TEL_REGISTER, finishType);
		String uid = player.getId();
		assertFalse(uid.isEmpty());
		assertEquals(uid, games.getCurrentPlayerInfo().getId());
		assertFalse(player.getToken().isEmpty());
		assertTrue(games.verifyToken(player.getId(), player.getToken()));
		assertTrue(games.isLoginned());
		assertTrue(screen.isFinishing());
		assertTrue(told.contains("login"));

		// A registration goes on to the user info setting screen.
		final UserInfoSettingResult[] result = new UserInfoSettingResult[1];
		UserInfoSettingActivity.addFinishedListener(new OnUserInfoSettingFinishedListener() {
			public void onUserInfoSettingFinishedListener(UserInfoSettingResult r) {
				result[0] = r;
			}
		});
		final UserInfoSettingActivity settings = ScreensTest.started(UserInfoSettingActivity.class);
		File picture = new File(settings.getCacheDir(), "me.png");
		FileOutputStream out = new FileOutputStream(picture);
		Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		press(settings, "avatar");
		Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		WandouGamesTest.await(new Callable<Boolean>() {
			public Boolean call() {
				return GameApp.getWandouGames().getCurrentPlayerInfo().getAvatar().contains("/avatar/");
			}
		});
		type(settings, "account_nick", "Lord Land");
		press(settings, "account_confirm");
		WandouGamesTest.await(new Callable<Boolean>() {
			public Boolean call() {
				return settings.isFinishing();
			}
		});
		assertTrue(result[0].isUserNameChanged());
		assertTrue(result[0].isUserAvatarChanged());
		assertEquals("Lord Land", games.getCurrentPlayerInfo().getNick());

		logout();
		assertFalse(games.isLoginned());
		assertTrue(told.contains("logout"));

		// The same user logs in again with telephone and password.
		finishType = null;
		loginOnScreen(phone, "secret-pass1");
		waitForLogin();
		assertEquals(LoginFinishType.LOGIN, finishType);
		assertEquals(uid, player.getId());
		assertEquals(uid, games.getCurrentPlayerInfo().getId());
		assertEquals("Lord Land", games.getCurrentPlayerInfo().getNick());
		assertTrue(games.isLoginned());
	}

	@Test
	public void wrongCodePasswordOrNoNetworkIsRefusedTheSmsLinkVerifiesAndBackCancels() throws Exception {
		WandouGames games = GameApp.getWandouGames();
		String phone = newPhone();
		MarioAccountActivity screen = startRegister(phone, "short");
		assertEquals("密码至少8位", ShadowToast.getTextOfLatestToast());
		type(screen, "account_password", "secret-pass2");
		press(screen, "account_captcha");
		Matcher code = Pattern.compile("验证码 (\\d{6})").matcher(newestSms(0));
		assertTrue(code.find());
		type(screen, "account_captcha_edit", code.group(1).equals("123456") ? "654321" : "123456");
		press(screen, "account_register");
		waitForToast("验证码错误");
		assertNull(finishType);
		assertTrue(told.contains("failed 验证码错误"));

		// The SMS's link, opened by the screen when the SMS came, verified the telephone.
		type(screen, "account_captcha_edit", "");
		press(screen, "account_register");
		waitForLogin();
		assertEquals(LoginFinishType.TEL_REGISTER, finishType);
		logout();

		finishType = null;
		screen = loginOnScreen(phone, "wrong-pass");
		waitForToast("密码错误");
		assertNull(finishType);
		assertFalse(games.isLoginned());

		ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		press(screen, "account_login");
		waitForToast("网络连接失败，请稍后再试");

		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitForLogin();
		assertEquals(LoginFinishType.CANCEL, finishType);
		assertNull(player);
		assertTrue(screen.isFinishing());
	}
}
