package standin;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the account server (https://account.examplesoft.example/api/account/..., the
 * account screens' calls; its /api/external/ token calls are the SDK server stand-in's), a sign-in
 * service that can't be reached here. Keeps accounts in memory; registers telephones with a code it
 * sends to the device as an SMS (into the device's SMS inbox, content://sms/inbox), logs in with
 * username and password and answers with the wdj_auth cookie, which the account's other calls (and
 * the SDK's other requests) carry; profile, nickname and avatar change, logout. Answers JSON
 * {"error", "msg", "member"}.
 */
public class AccountServer implements HttpHandler {

	static final String PATH = "/api/account/";
	/** The number the verification SMS comes from. */
	static final String SMS_SENDER = "1069012345";

	/** An account as the server keeps it. */
	public static class Account {
		long uid;
		String username;
		String password;
		String nick;
		String avatar = "";
		String telephone;
		boolean complete;
		byte[] avatarPng;
	}

	private static final Map<String, Account> byUsername = new ConcurrentHashMap<String, Account>();
	private static final Map<String, Account> byAuth = new ConcurrentHashMap<String, Account>();
	private final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
	private final Map<String, Boolean> verified = new ConcurrentHashMap<String, Boolean>();
	private final SecureRandom random = new SecureRandom();
	private final Gson gson = new Gson();
	private static long nextUid = 100001;

	/** Adds the account server's paths to the stand-in HTTP server. */
	public static AccountServer addTo(StandInServer server) {
		AccountServer accounts = new AccountServer();
		server.add(PATH, accounts);
		return accounts;
	}

	/** Makes an account that has registered with this telephone and password (for a run's start). */
	public static Account add(String telephone, String password) {
		Account account = new Account();
		synchronized (AccountServer.class) {
			account.uid = nextUid++;
		}
		account.username = telephone;
		account.telephone = telephone;
		account.password = password;
		account.nick = telephone.substring(0, 3) + "****" + telephone.substring(7);
		byUsername.put(telephone, account);
		return account;
	}

	/** The account that a request's wdj_auth cookie belongs to, or null. */
	public static Account accountOf(HttpExchange ex) {
		String cookies = ex.getRequestHeaders().getFirst("Cookie");
		if (cookies == null) {
			return null;
		}
		for (String cookie : cookies.split(";")) {
			cookie = cookie.trim();
			if (cookie.startsWith("wdj_auth=")) {
				return byAuth.get(cookie.substring("wdj_auth=".length()));
			}
		}
		return null;
	}

	public static long uidOf(Account account) {
		return account.uid;
	}

	/** The uid of the account registered with this telephone, or 0. */
	static long uidOf(String telephone) {
		Account account = byUsername.get(telephone);
		return account == null ? 0 : account.uid;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		byte[] body = StandInServer.body(ex);
		Map<String, String> p = StandInServer.params(ex, body);
		String path = ex.getRequestURI().getPath();
		Account me = accountOf(ex);
		String call = path.substring(PATH.length());
		if ("login".equals(call)) {
			Account account = byUsername.get(p.get("username"));
			if (account == null) {
				answer(ex, 1001, "用户不存在", null);
			} else if (!account.password.equals(p.get("password"))) {
				answer(ex, 1002, "密码错误", null);
			} else {
				logIn(ex, account);
			}
		} else if ("sms/send".equals(call)) {
			String tel = p.get("telephone");
			if (tel == null || !tel.matches("1[0-9]{10}")) {
				answer(ex, 1006, "手机号不正确", null);
			} else if (byUsername.containsKey(tel)) {
				answer(ex, 1003, "该手机号已注册", null);
			} else {
				String code = String.format("%06d", random.nextInt(1000000));
				smsCodes.put(tel, code);
				verified.remove(tel);
				answer(ex, 0, "", null);
				sendSms(tel, code);
			}
		} else if ("sms/verify".equals(call)) {
			String tel = p.get("telephone");
			if (tel != null && p.get("code") != null && p.get("code").equals(smsCodes.get(tel))) {
				verified.put(tel, true);
				answer(ex, 0, "", null);
			} else {
				answer(ex, 1004, "验证码错误", null);
			}
		} else if ("register".equals(call)) {
			String tel = p.get("username");
			String password = p.get("password");
			String code = p.get("code");
			if (tel == null || byUsername.containsKey(tel)) {
				answer(ex, 1003, "该手机号已注册", null);
			} else if (smsCodes.get(tel) == null
					|| !(code == null || code.isEmpty() ? verified.containsKey(tel) : smsCodes.get(tel).equals(code))) {
				answer(ex, 1004, "验证码错误", null);
			} else if (password == null || password.length() < 8 || password.length() > 50) {
				answer(ex, 1005, "密码长度不正确", null);
			} else {
				Account account = add(tel, password);
				smsCodes.remove(tel);
				verified.remove(tel);
				logIn(ex, account);
			}
		} else if ("user".equals(call) || "fields".equals(call)) {
			String q = "user".equals(call) ? p.get("q") : p.get("username");
			Account account = q == null ? null : byUsername.get(q);
			if (account == null) {
				for (Account a : byUsername.values()) {
					if (String.valueOf(a.uid).equals(q)) {
						account = a;
					}
				}
			}
			if (account == null) {
				answer(ex, 1001, "用户不存在", null);
			} else {
				Map<String, Object> member = new LinkedHashMap<String, Object>();
				member.put("uid", account.uid);
				member.put("nick", account.nick);
				member.put("avatar", account.avatar);
				if ("fields".equals(call)) {
					Map<String, Object> all = member(account);
					member.clear();
					for (String field : p.get("fields").split(",")) {
						String key = field.toLowerCase();
						if (all.containsKey(key)) {
							member.put(key, all.get(key));
						}
					}
				}
				answer(ex, 0, "", member);
			}
		} else if (call.startsWith("avatar/")) {
			Account account = null;
			for (Account a : byUsername.values()) {
				if (call.equals("avatar/" + a.uid + ".png")) {
					account = a;
				}
			}
			if (account == null || account.avatarPng == null) {
				StandInServer.reply(ex, 404, "text/plain", new byte[0]);
			} else {
				StandInServer.reply(ex, 200, "image/png", account.avatarPng);
			}
		} else if (me == null) {
			answer(ex, 1010, "未登录", null);
		} else if ("profile".equals(call)) {
			answer(ex, 0, "", member(me));
		} else if ("profile/nick".equals(call)) {
			String nick = p.get("nick");
			if (nick == null || nick.trim().isEmpty()) {
				answer(ex, 1007, "昵称不能为空", null);
			} else {
				me.nick = nick.trim();
				profileChanged(me);
				answer(ex, 0, "", member(me));
			}
		} else if ("profile/avatar".equals(call)) {
			if (body.length == 0) {
				answer(ex, 1008, "没有图片", null);
			} else {
				me.avatarPng = body;
				me.avatar = "https://account.examplesoft.example" + PATH + "avatar/" + me.uid + ".png?v="
						+ System.currentTimeMillis();
				profileChanged(me);
				answer(ex, 0, "", member(me));
			}
		} else if ("profile/complete".equals(call)) {
			me.complete = true;
			answer(ex, 0, "", member(me));
		} else if ("logout".equals(call)) {
			byAuth.values().remove(me);
			answer(ex, 0, "", null);
		} else {
			StandInServer.reply(ex, 404, "text/plain", new byte[0]);
		}
	}

	private String newSecret() {
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		StringBuilder secret = new StringBuilder();
		for (byte b : bytes) {
			secret.append(String.format("%02x", b));
		}
		return secret.toString();
	}

	private void logIn(HttpExchange ex, Account account) throws IOException {
		String auth = newSecret();
		byAuth.put(auth, account);
		ex.getResponseHeaders().add("Set-Cookie", "wdj_auth=" + auth + "; Path=/; HttpOnly");
		answer(ex, 0, "", member(account));
	}

	/** The SDK server stand-in's copy of the player (if it made one) takes the new profile. */
	private static void profileChanged(Account account) {
		SdkServer.Player player = SdkServer.accounts().byUid(account.uid);
		if (player != null) {
			player.nick = account.nick;
			player.avatar = account.avatar;
		}
	}

	private Map<String, Object> member(Account account) {
		Map<String, Object> member = new LinkedHashMap<String, Object>();
		member.put("uid", account.uid);
		member.put("username", account.username);
		member.put("nick", account.nick);
		member.put("avatar", account.avatar);
		member.put("telephone", account.telephone);
		member.put("telephoneValidated", true);
		member.put("emailValidated", false);
		member.put("registerSource", "TELEPHONE");
		member.put("complete", account.complete);
		member.put("needUpdatePassword", false);
		return member;
	}

	private void answer(HttpExchange ex, int error, String msg, Map<String, Object> member) throws IOException {
		Map<String, Object> json = new LinkedHashMap<String, Object>();
		json.put("error", error);
		json.put("msg", msg);
		if (member != null) {
			json.put("member", member);
		}
		StandInServer.json(ex, gson.toJson(json));
	}

	/**
	 * Sends the verification SMS to the device: a moment later it arrives, on the device's main
	 * thread, in its SMS inbox (content://sms/inbox, which a test backs with an SMS provider
	 * stand-in). The code registers the telephone; so does opening the SMS's link, after which the
	 * register call may leave the code empty.
	 */
	private void sendSms(String telephone, String code) throws IOException {
		final ContentValues sms = new ContentValues();
		sms.put("address", SMS_SENDER);
		sms.put("body", "【ExampleApp】验证码 " + code + "，10分钟内有效。也可打开链接完成验证：http://account.examplesoft.example"
				+ PATH + "sms/verify?telephone=" + URLEncoder.encode(telephone, "UTF-8") + "&code=" + code);
		sms.put("date", System.currentTimeMillis());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					return;
				}
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://sms/inbox"), sms);
					}
				});
			}
		}).start();
	}
}
