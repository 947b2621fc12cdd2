package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game-services SDK server (https://mario.sdk.examplesoft.example/api/v1/...,
 * https://game.sdk.example/api/v1/...) and the account server's token calls
 * (/api/external/token, /api/external/validate), which can't be reached here. In memory: checks
 * each request's signature (md5 of content + the app's secret), knows the player by the wdj_auth
 * cookie (its own accounts, or the account server stand-in's), keeps scores and answers ranks
 * from them, keeps achievements' state, invitations, messages and uploaded phone contacts per
 * player, and cloud slots with
 * versions, signed with a key pair it makes (its public key is named through the setting
 * wdj.server.key).
 */
public class SdkServer implements HttpHandler {

	/** An app the server knows: its key and secret. */
	private static final Map<Long, String> apps = new ConcurrentHashMap<Long, String>();
	private static final Accounts accounts = new Accounts();
	/** Online config values (/config/sdk/global/get). */
	public static final Map<String, String> config = new ConcurrentHashMap<String, String>();

	private final Gson gson = new Gson();
	private final KeyPair keys;
	private final SecureRandom random = new SecureRandom();
	private final Map<Long, Map<Long, List<double[]>>> scores = new ConcurrentHashMap<Long, Map<Long, List<double[]>>>();
	private final Map<String, JsonObject> achievements = new LinkedHashMap<String, JsonObject>();
	private final Map<Long, Map<String, JsonObject>> achievementStates = new ConcurrentHashMap<Long, Map<String, JsonObject>>();
	private final List<JsonObject> invitations = Collections.synchronizedList(new ArrayList<JsonObject>());
	private final List<JsonObject> registrations = Collections.synchronizedList(new ArrayList<JsonObject>());
	private final Map<Long, List<JsonObject>> messages = new ConcurrentHashMap<Long, List<JsonObject>>();
	/** Per player, the uploaded contacts: tel-md5 to {number, name}. */
	private final Map<Long, Map<String, String[]>> contacts = new ConcurrentHashMap<Long, Map<String, String[]>>();
	private final Map<String, Object[]> slots = new ConcurrentHashMap<String, Object[]>();
	private final Map<String, Object[]> tokens = new ConcurrentHashMap<String, Object[]>();
	private long nextMid = 1;

	/** A player as the server keeps it. */
	public static class Player {
		public final long uid;
		public final String auth;
		public String nick;
		public String avatar;
		/** Has played the game (a game friend rather than one to invite). */
		public boolean playing;
		final List<Long> friends = Collections.synchronizedList(new ArrayList<Long>());

		Player(long uid, String auth, String nick, String avatar) {
			this.uid = uid;
			this.auth = auth;
			this.nick = nick;
			this.avatar = avatar;
		}
	}

	/** The players: uid, nickname, avatar, auth cookie (wdj_auth), friends. */
	public static class Accounts {
		private final Map<Long, Player> byUid = new ConcurrentHashMap<Long, Player>();
		private final Map<String, Player> byAuth = new ConcurrentHashMap<String, Player>();
		private long nextUid = 500001;

		public synchronized Player add(String nick, String avatar) {
			String auth = new BigInteger(130, new SecureRandom()).toString(32);
			return put(new Player(nextUid++, auth, nick, avatar));
		}

		Player put(Player p) {
			byUid.put(p.uid, p);
			byAuth.put(p.auth, p);
			return p;
		}

		public Player byAuth(String auth) {
			return auth == null ? null : byAuth.get(auth);
		}

		public Player byUid(long uid) {
			return byUid.get(uid);
		}

		public void befriend(Player a, Player b) {
			a.friends.add(b.uid);
			b.friends.add(a.uid);
		}
	}

	public static Accounts accounts() {
		return accounts;
	}

	/** Lets the app with this key and secret call the server. */
	public static void addApp(long appKey, String secret) {
		apps.put(appKey, secret);
	}

	/** Adds the SDK server's paths to the stand-in HTTP server and names its key. */
	public static SdkServer addTo(StandInServer server) throws Exception {
		SdkServer sdk = new SdkServer();
		server.add("/api/v1/", sdk).add("/api/external/", sdk);
		System.setProperty("wdj.server.key", sdk.publicKey());
		return sdk;
	}

	public SdkServer() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		keys = generator.generateKeyPair();
		config.put("MARIO_INVITE_SMS_ENABLE", "TRUE");
	}

	/** Defines an achievement of the game; hidden ones start HIDDEN, others REVEALED. */
	public synchronized void defineAchievement(String id, String title, boolean progress, long goal,
			boolean hidden) {
		JsonObject a = new JsonObject();
		a.addProperty("achievementId", id);
		a.addProperty("achievementType", progress ? "PROGRESS_ACHIEVEMENT" : "NORMAL_ACHIEVEMENT");
		a.addProperty("status", hidden ? "HIDDEN" : "REVEALED");
		a.addProperty("title", title);
		a.addProperty("description", title);
		a.addProperty("points", 10);
		a.addProperty("iconUrl", "");
		a.addProperty("currentProgressValue", 0);
		a.addProperty("progressGoalValue", goal);
		a.addProperty("firstTime", 0);
		a.addProperty("lastTime", 0);
		achievements.put(id, a);
	}

	/** The invitation codes (/stat/invitation/invitee/register) that were registered. */
	public List<JsonObject> registrations() {
		return registrations;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			byte[] body = StandInServer.body(ex);
			Map<String, String> p = StandInServer.params(ex, body);
			String path = ex.getRequestURI().getPath();
			Player me = player(ex);
			if (path.startsWith("/api/external/")) {
				external(ex, path, p, me);
				return;
			}
			String content = p.get("content");
			Long appKey = null;
			JsonObject c = null;
			if (content != null) {
				c = JsonParser.parseString(content).getAsJsonObject();
				appKey = c.has("appkey") ? c.get("appkey").getAsLong() : null;
			}
			String secret = appKey == null ? null : apps.get(appKey);
			if (secret == null || !md5(content + secret).equals(p.get("sign"))) {
				error(ex, 401, "invalid appkey or sign");
				return;
			}
			String call = path.substring("/api/v1/".length());
			boolean open = call.equals("game/invitation/info/get") || call.startsWith("stat/invitation/")
					|| call.equals("config/sdk/global/get");
			if (me == null && !open) {
				error(ex, 403, "not login");
				return;
			}
			if (me != null) {
				me.playing = true;
			}
			JsonObject answer = answer(call, c, me);
			if (answer == null) {
				error(ex, 404, "no such call: " + call);
			} else if (answer.has("error")) {
				StandInServer.json(ex, answer.toString());
			} else {
				answer.addProperty("error", 0);
				answer.addProperty("msg", "");
				StandInServer.json(ex, answer.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
			StandInServer.reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private Player player(HttpExchange ex) {
		String cookies = ex.getRequestHeaders().getFirst("Cookie");
		if (cookies != null) {
			for (String cookie : cookies.split(";")) {
				cookie = cookie.trim();
				if (cookie.startsWith("wdj_auth=")) {
					Player p = accounts.byAuth(cookie.substring("wdj_auth=".length()));
					if (p != null) {
						return p;
					}
				}
			}
		}
		AccountServer.Account account = AccountServer.accountOf(ex);
		if (account == null) {
			return null;
		}
		Player p = accounts.byUid(account.uid);
		if (p == null) {
			String auth = cookies.substring(cookies.indexOf("wdj_auth=") + 9).split(";")[0];
			p = accounts.put(new Player(account.uid, auth, account.nick, account.avatar));
		}
		return p;
	}

	private void external(HttpExchange ex, String path, Map<String, String> p, Player me) throws IOException {
		if (path.endsWith("/token")) {
			if (me == null) {
				StandInServer.reply(ex, 401, "text/plain", "not login".getBytes(StandardCharsets.UTF_8));
				return;
			}
			long duration = Long.parseLong(p.get("duration"));
			String token = new BigInteger(130, random).toString(32);
			tokens.put(token, new Object[] {me.uid, System.currentTimeMillis() + duration * 1000});
			StandInServer.reply(ex, 200, "text/plain", token.getBytes(StandardCharsets.UTF_8));
		} else {
			Object[] t = tokens.get(String.valueOf(p.get("token")));
			boolean valid = t != null && String.valueOf(t[0]).equals(p.get("uid"))
					&& (Long) t[1] > System.currentTimeMillis();
			StandInServer.json(ex, String.valueOf(valid));
		}
	}

	private static JsonObject err(int code, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("error", code);
		o.addProperty("msg", msg);
		return o;
	}

	private static void error(HttpExchange ex, int code, String msg) throws IOException {
		StandInServer.json(ex, err(code, msg).toString());
	}

	private static long num(JsonObject c, String key, long dflt) {
		return c.has(key) && !c.get(key).isJsonNull() ? c.get(key).getAsLong() : dflt;
	}

	private static String str(JsonObject c, String key) {
		return c.has(key) && !c.get(key).isJsonNull() ? c.get(key).getAsString() : null;
	}

	private static List<String> strings(JsonObject c, String key) {
		List<String> list = new ArrayList<String>();
		if (c.has(key) && c.get(key).isJsonArray()) {
			for (JsonElement e : c.getAsJsonArray(key)) {
				list.add(e.getAsString());
			}
		}
		return list;
	}

	private synchronized JsonObject answer(String call, JsonObject c, Player me) throws Exception {
		switch (call) {
			case "game/player/login":
			case "stat/player/friend":
				return new JsonObject();
			case "game/score/mset":
				return submitScores(c, me);
			case "game/score/global/rank/me":
				return rankMe(c, me);
			case "game/score/rank/list":
				return rankList(c, me, num(c, "start", 0), num(c, "length", 20));
			case "game/score/rank/neighbour":
				return neighbours(c, me);
			case "game/player/friend/list":
				return friends(c, me, true, "players");
			case "game/invitation/friend/availables":
				return friends(c, me, false, "friends");
			case "game/invitation/friend/send":
				return invite(c, me);
			case "game/contacts/upload":
				return uploadContacts(c, me);
			case "game/invitation/info/get":
				return inviteInfo(c);
			case "game/invitation/get":
				return invitationHistory(c, me);
			case "stat/invitation/invitee/register":
				registrations.add(c);
				return new JsonObject();
			case "game/achievement/player/get":
				return achievementList(c, me);
			case "game/player/profile":
				return playerProfiles(c, me);
			case "game/achievement/player/reveal":
			case "game/achievement/player/unlock":
			case "game/achievement/player/progress/increase":
				return achievementChange(call.substring(call.lastIndexOf('/') + 1), c, me);
			case "game/data/set":
				return saveSlot(c, me);
			case "game/data/get":
				return loadSlot(c, me);
			case "message/p2p/create":
				return sendMessages(c, me);
			case "message/p2p/get":
				return messageList(c, me);
			case "message/status/set":
				return messageStatus(c, me);
			case "config/sdk/global/get":
				JsonObject map = new JsonObject();
				for (String key : strings(c, "keys")) {
					if (config.containsKey(key)) {
						map.addProperty(key, config.get(key));
					}
				}
				JsonObject o = new JsonObject();
				o.add("configMap", map);
				return o;
			default:
				return null;
		}
	}

	// ---- scores ----

	private JsonObject submitScores(JsonObject c, Player me) {
		if (!c.has("scoreDatas")) {
			return err(400, "scoreDatas missing");
		}
		for (JsonElement e : c.getAsJsonArray("scoreDatas")) {
			JsonObject s = e.getAsJsonObject();
			long list = s.get("rankingListId").getAsLong();
			Map<Long, List<double[]>> byPlayer = scores.get(list);
			if (byPlayer == null) {
				scores.put(list, byPlayer = new ConcurrentHashMap<Long, List<double[]>>());
			}
			List<double[]> mine = byPlayer.get(me.uid);
			if (mine == null) {
				byPlayer.put(me.uid, mine = new ArrayList<double[]>());
			}
			mine.add(new double[] {s.get("score").getAsDouble(), System.currentTimeMillis()});
		}
		return new JsonObject();
	}

	/** [uid, high, total] of each player in the span and player set, best first by scoreType. */
	private List<double[]> ranking(long list, String span, String playerType, String scoreType, Player me) {
		List<double[]> rows = new ArrayList<double[]>();
		Map<Long, List<double[]>> byPlayer = scores.get(list);
		if (byPlayer == null) {
			return rows;
		}
		long since = "LAST_WEEK".equals(span) ? System.currentTimeMillis() - 7L * 24 * 3600 * 1000 : 0;
		for (Map.Entry<Long, List<double[]>> e : byPlayer.entrySet()) {
			if ("FRIENDS_PLAYER".equals(playerType) && e.getKey() != me.uid && !me.friends.contains(e.getKey())) {
				continue;
			}
			double high = Double.NEGATIVE_INFINITY;
			double total = 0;
			int n = 0;
			for (double[] s : e.getValue()) {
				if (s[1] >= since) {
					high = Math.max(high, s[0]);
					total += s[0];
					n++;
				}
			}
			if (n > 0) {
				rows.add(new double[] {e.getKey(), high, total});
			}
		}
		final int col = "TOTAL_SCORE".equals(scoreType) ? 2 : 1;
		Collections.sort(rows, new Comparator<double[]>() {
			@Override
			public int compare(double[] a, double[] b) {
				return Double.compare(b[col], a[col]);
			}
		});
		return rows;
	}

	private JsonObject rankMe(JsonObject c, Player me) {
		JsonArray out = new JsonArray();
		for (String id : strings(c, "rankingListIds")) {
			long list = Long.parseLong(id);
			JsonObject r = new JsonObject();
			r.addProperty("rankingListId", list);
			String span = str(c, "span");
			String type = str(c, "rankingPlayerType");
			r.add("highScore", rankOf(ranking(list, span, type, "HIGH_SCORE", me), me, 1));
			r.add("totalScore", rankOf(ranking(list, span, type, "TOTAL_SCORE", me), me, 2));
			out.add(r);
		}
		JsonObject o = new JsonObject();
		o.add("rankings", out);
		return o;
	}

	private static JsonObject rankOf(List<double[]> rows, Player me, int col) {
		JsonObject r = new JsonObject();
		r.addProperty("rank", -1);
		r.addProperty("score", 0);
		for (int i = 0; i < rows.size(); i++) {
			if ((long) rows.get(i)[0] == me.uid) {
				r.addProperty("rank", i);
				r.addProperty("score", rows.get(i)[col]);
			}
		}
		return r;
	}

	private JsonObject rankList(JsonObject c, Player me, long start, long length) {
		long list = num(c, "rankingListId", 0);
		String scoreType = str(c, "scoreType");
		List<double[]> rows = ranking(list, str(c, "span"), str(c, "rankingPlayerType"), scoreType, me);
		int col = "TOTAL_SCORE".equals(scoreType) ? 2 : 1;
		JsonArray players = new JsonArray();
		for (long i = Math.max(0, start); i < rows.size() && i < start + length; i++) {
			double[] row = rows.get((int) i);
			Player p = accounts.byUid((long) row[0]);
			JsonObject o = new JsonObject();
			o.addProperty("id", (long) row[0]);
			o.addProperty("avatar", p == null ? "" : p.avatar);
			o.addProperty("remark", p == null ? "" : p.nick);
			o.addProperty("score", row[col]);
			o.addProperty("rank", i);
			players.add(o);
		}
		JsonObject o = new JsonObject();
		o.addProperty("wholeListSize", rows.size());
		o.addProperty("rankingListId", list);
		o.add("players", players);
		return o;
	}

	/** Two places either side of the player. */
	private JsonObject neighbours(JsonObject c, Player me) {
		List<double[]> rows = ranking(num(c, "rankingListId", 0), str(c, "span"), str(c, "rankingPlayerType"),
				str(c, "scoreType"), me);
		int at = 0;
		for (int i = 0; i < rows.size(); i++) {
			if ((long) rows.get(i)[0] == me.uid) {
				at = i;
			}
		}
		return rankList(c, me, Math.max(0, at - 2), 5);
	}

	// ---- friends and invitations ----

	private static JsonObject friend(Player p) {
		JsonObject o = new JsonObject();
		o.addProperty("idtype", "WANDOUJIA");
		o.addProperty("id", String.valueOf(p.uid));
		o.addProperty("remark", p.nick);
		o.addProperty("avatar", p.avatar);
		o.addProperty("wdjNick", p.nick);
		return o;
	}

	private boolean invited(Player me, String id) {
		for (JsonObject inv : invitations) {
			if (inv.get("inviterId").getAsString().equals(String.valueOf(me.uid))
					&& inv.get("inviteeId").getAsString().equals(id)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Game friends (playing), or the friends one can still invite (not playing, not invited): then
	 * also the uploaded contacts whose number no playing account has, as MOBILE friends.
	 */
	private JsonObject friends(JsonObject c, Player me, boolean playing, String field) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (Long uid : me.friends) {
			Player p = accounts.byUid(uid);
			if (p != null && p.playing == playing && (playing || !invited(me, String.valueOf(uid)))) {
				list.add(friend(p));
			}
		}
		Map<String, String[]> phone = contacts.get(me.uid);
		if (!playing && phone != null) {
			for (Map.Entry<String, String[]> e : phone.entrySet()) {
				Player p = accounts.byUid(AccountServer.uidOf(e.getValue()[0]));
				if ((p == null || !p.playing) && !invited(me, e.getValue()[0])) {
					JsonObject o = new JsonObject();
					o.addProperty("idtype", "MOBILE");
					o.addProperty("id", e.getKey());
					o.addProperty("remark", e.getValue()[1]);
					list.add(o);
				}
			}
		}
		JsonArray out = new JsonArray();
		page(list, c, out);
		JsonObject o = new JsonObject();
		o.addProperty("wholeListSize", list.size());
		o.add(field, out);
		return o;
	}

	private JsonObject invite(JsonObject c, Player me) {
		if (!c.has("invitees") || c.getAsJsonArray("invitees").size() == 0) {
			return err(400, "invitees missing");
		}
		JsonArray sent = new JsonArray();
		for (JsonElement e : c.getAsJsonArray("invitees")) {
			JsonObject who = e.getAsJsonObject();
			String code = new BigInteger(40, random).toString(36);
			JsonObject inv = new JsonObject();
			inv.addProperty("inviterId", String.valueOf(me.uid));
			inv.addProperty("inviteeId", who.get("id").getAsString());
			inv.addProperty("inviteeIdType", who.get("idtype").getAsString());
			inv.addProperty("invitationCode", code);
			inv.addProperty("invitationCreateTime", System.currentTimeMillis());
			invitations.add(inv);
			JsonObject text = new JsonObject();
			text.addProperty("msg", me.nick + " invites you: http://mario.sdk.examplesoft.example/i?code=" + code);
			JsonObject msg = new JsonObject();
			msg.addProperty("id", who.get("id").getAsString());
			msg.add("content", text);
			sent.add(msg);
		}
		JsonObject o = new JsonObject();
		o.add("sentContents", sent);
		return o;
	}

	/** Keeps the player's phone contacts (name and mobiles of each) in place of those sent before. */
	private JsonObject uploadContacts(JsonObject c, Player me) throws Exception {
		if (!c.has("contacts")) {
			return err(400, "contacts missing");
		}
		Map<String, String[]> mine = new LinkedHashMap<String, String[]>();
		for (JsonElement e : c.getAsJsonArray("contacts")) {
			for (String number : strings(e.getAsJsonObject(), "mobiles")) {
				mine.put(md5(number), new String[] {number, str(e.getAsJsonObject(), "name")});
			}
		}
		contacts.put(me.uid, mine);
		return new JsonObject();
	}

	private JsonObject inviteInfo(JsonObject c) {
		JsonArray inviters = new JsonArray();
		String phone = null;
		if (c.has("invitations")) {
			for (JsonElement e : c.getAsJsonArray("invitations")) {
				String code = e.getAsJsonObject().get("code").getAsString();
				for (JsonObject inv : invitations) {
					if (inv.get("invitationCode").getAsString().equals(code)) {
						Player p = accounts.byUid(inv.get("inviterId").getAsLong());
						JsonObject o = new JsonObject();
						o.addProperty("uid", p.uid);
						o.addProperty("avatar", p.avatar);
						o.addProperty("wdjNick", p.nick);
						inviters.add(o);
						if ("MOBILE".equals(inv.get("inviteeIdType").getAsString())) {
							phone = inv.get("inviteeId").getAsString();
						}
					}
				}
			}
		}
		JsonObject o = new JsonObject();
		o.addProperty("phoneNumber", phone);
		o.add("inviters", inviters);
		o.addProperty("toast", inviters.size() > 0 ? "" : "no invitation");
		return o;
	}

	private JsonObject invitationHistory(JsonObject c, Player me) {
		JsonObject o = new JsonObject();
		JsonObject profiles = new JsonObject();
		JsonObject inviterFilters = c.has("inviterRoleOptions")
				? c.getAsJsonObject("inviterRoleOptions").getAsJsonObject("filters") : null;
		if (inviterFilters != null) {
			JsonArray sent = new JsonArray();
			List<JsonObject> mine = new ArrayList<JsonObject>();
			for (JsonObject inv : invitations) {
				if (inv.get("inviterId").getAsString().equals(String.valueOf(me.uid))) {
					Player invitee = "WANDOUJIA".equals(inv.get("inviteeIdType").getAsString())
							? accounts.byUid(inv.get("inviteeId").getAsLong()) : null;
					boolean plays = invitee != null && invitee.playing;
					if (inviterFilters.has("isInviteeGamePlayer")
							&& inviterFilters.get("isInviteeGamePlayer").getAsBoolean() != plays) {
						continue;
					}
					mine.add(inv);
					if (invitee != null) {
						profiles.add(String.valueOf(invitee.uid), profile(invitee));
					}
				}
			}
			page(mine, inviterFilters, sent);
			o.add("inviterRoleData", sent);
		}
		JsonObject inviteeFilters = c.has("inviteeRoleOptions")
				? c.getAsJsonObject("inviteeRoleOptions").getAsJsonObject("filters") : null;
		if (inviteeFilters != null) {
			JsonArray got = new JsonArray();
			List<JsonObject> mine = new ArrayList<JsonObject>();
			for (JsonObject inv : invitations) {
				if (inv.get("inviteeId").getAsString().equals(String.valueOf(me.uid))) {
					mine.add(inv);
					Player inviter = accounts.byUid(inv.get("inviterId").getAsLong());
					profiles.add(String.valueOf(inviter.uid), profile(inviter));
				}
			}
			page(mine, inviteeFilters, got);
			o.add("inviteeRoleData", got);
		}
		o.add("wdjProfiles", profiles);
		return o;
	}

	private static void page(List<JsonObject> all, JsonObject filters, JsonArray into) {
		long start = num(filters, "start", 0);
		long length = num(filters, "length", all.size());
		for (long i = start; i < all.size() && i < start + length; i++) {
			into.add(all.get((int) i));
		}
	}

	private static JsonObject profile(Player p) {
		JsonObject account = new JsonObject();
		account.addProperty("wdjNickName", p.nick);
		account.addProperty("wdjAvatar", p.avatar);
		JsonObject o = new JsonObject();
		o.add("wdjAccount", account);
		return o;
	}

	// ---- achievements ----

	private Map<String, JsonObject> statesOf(Player me) {
		Map<String, JsonObject> states = achievementStates.get(me.uid);
		if (states == null) {
			achievementStates.put(me.uid, states = new LinkedHashMap<String, JsonObject>());
		}
		for (Map.Entry<String, JsonObject> e : achievements.entrySet()) {
			if (!states.containsKey(e.getKey())) {
				states.put(e.getKey(), e.getValue().deepCopy());
			}
		}
		return states;
	}

	private JsonObject achievementList(JsonObject c, Player me) {
		List<String> ids = strings(c, "achievementIds");
		List<String> status = strings(c, "status");
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject a : statesOf(me).values()) {
			if ((ids.isEmpty() || ids.contains(a.get("achievementId").getAsString()))
					&& (status.isEmpty() || status.contains(a.get("status").getAsString()))) {
				list.add(a);
			}
		}
		JsonArray out = new JsonArray();
		page(list, c, out);
		JsonObject o = new JsonObject();
		o.add("achievements", out);
		return o;
	}

	private JsonObject achievementChange(String change, JsonObject c, Player me) {
		List<String> ids = strings(c, "achievementIds");
		if (ids.isEmpty()) {
			return err(400, "achievementIds missing");
		}
		long increment = num(c, "increment", 0);
		if ("increase".equals(change) && increment <= 0) {
			return err(400, "increment must be positive");
		}
		Map<String, JsonObject> states = statesOf(me);
		for (String id : ids) {
			if (!states.containsKey(id)) {
				return err(404, "no achievement " + id);
			}
		}
		JsonArray unlocked = new JsonArray();
		long now = System.currentTimeMillis();
		for (String id : ids) {
			JsonObject a = states.get(id);
			String status = a.get("status").getAsString();
			String next = status;
			if ("reveal".equals(change) && "HIDDEN".equals(status)) {
				next = "REVEALED";
			} else if ("unlock".equals(change)) {
				next = "UNLOCKED";
			} else if ("increase".equals(change) && !"UNLOCKED".equals(status)) {
				long goal = a.get("progressGoalValue").getAsLong();
				long value = Math.min(goal, a.get("currentProgressValue").getAsLong() + increment);
				a.addProperty("currentProgressValue", value);
				next = value >= goal ? "UNLOCKED" : "HIDDEN".equals(status) ? "REVEALED" : status;
			}
			if (!next.equals(status)) {
				a.addProperty("status", next);
				if (a.get("firstTime").getAsLong() == 0) {
					a.addProperty("firstTime", now);
				}
				a.addProperty("lastTime", now);
				if ("UNLOCKED".equals(next)) {
					JsonObject u = new JsonObject();
					u.addProperty("achievementId", id);
					unlocked.add(u);
				}
			}
		}
		JsonObject o = new JsonObject();
		if (!"reveal".equals(change)) {
			o.add("unlockTriggers", unlocked);
		}
		return o;
	}

	/**
	 * The profiles of the players asked for (ids): account, and as asked the relation to the caller
	 * (a friend's remark), the achievements with the statuses the filter names, the rankings.
	 */
	private JsonObject playerProfiles(JsonObject c, Player me) {
		JsonObject profiles = new JsonObject();
		for (String id : strings(c, "ids")) {
			Player p = accounts.byUid(Long.parseLong(id));
			if (p == null) {
				continue;
			}
			JsonObject o = profile(p);
			if (c.has("relationOptions") && me.friends.contains(p.uid)) {
				JsonObject source = new JsonObject();
				source.addProperty("remark", p.nick);
				source.addProperty("idtype", "WANDOUJIA");
				JsonArray sources = new JsonArray();
				sources.add(source);
				JsonObject relation = new JsonObject();
				relation.addProperty("remark", p.nick);
				relation.add("importSources", sources);
				o.add("relation", relation);
			}
			if (c.has("achievementOptions")) {
				JsonObject options = c.getAsJsonObject("achievementOptions");
				List<String> status = options.has("filters") ? strings(options.getAsJsonObject("filters"), "status")
						: new ArrayList<String>();
				JsonArray full = new JsonArray();
				synchronized (this) {
					for (JsonObject a : statesOf(p).values()) {
						if (status.isEmpty() || status.contains(a.get("status").getAsString())) {
							full.add(a);
						}
					}
				}
				JsonObject list = new JsonObject();
				list.add("fullList", full);
				o.add("achievement", list);
			}
			if (c.has("rankingOptions")) {
				JsonArray rankings = new JsonArray();
				for (Long list : scores.keySet()) {
					JsonObject r = new JsonObject();
					r.addProperty("id", list);
					r.addProperty("span", "HISTORY");
					r.addProperty("rankingPlayerType", "GLOBAL_PLAYER");
					r.add("highScore", rankOf(ranking(list, "HISTORY", "GLOBAL_PLAYER", "HIGH_SCORE", p), p, 1));
					r.add("totalScore", rankOf(ranking(list, "HISTORY", "GLOBAL_PLAYER", "TOTAL_SCORE", p), p, 2));
					rankings.add(r);
				}
				o.add("ranking", rankings);
			}
			profiles.add(id, o);
		}
		JsonObject o = new JsonObject();
		o.add("wdjProfiles", profiles);
		return o;
	}

	// ---- cloud slots ----

	/**
	 * Saves a slot: the version sent must be the stored one (or none for an empty slot), else the
	 * stored copy comes back as a conflict. The data comes keyed with the slot's current copy
	 * (bytes XORed with it repeated, as the SDK's CryptoUtil does); it is kept plain.
	 */
	private JsonObject saveSlot(JsonObject c, Player me) throws Exception {
		String slotId = str(c, "slotId");
		String data = str(c, "gameData");
		if (slotId == null || data == null) {
			return err(400, "slotId and gameData must be set");
		}
		String key = me.uid + "/" + slotId;
		Object[] slot = slots.get(key);
		String version = str(c, "gameDataVersion");
		JsonObject o = new JsonObject();
		String stored = slot == null ? null : String.valueOf(slot[0]);
		if (stored != null && !stored.equals(version)) {
			String plain = Base64.getEncoder().encodeToString((byte[]) slot[1]);
			o.addProperty("isConflict", true);
			o.addProperty("newGameDataVersion", stored);
			o.addProperty("oldGameDataVersion", version);
			o.addProperty("newGameData", plain);
			o.addProperty("newGameDataSign", sign(plain));
			return o;
		}
		byte[] sent = Base64.getDecoder().decode(data);
		byte[] old = slot == null ? new byte[0] : (byte[]) slot[1];
		byte[] plain = new byte[sent.length];
		for (int i = 0; i < sent.length; i++) {
			plain[i] = old.length == 0 ? sent[i] : (byte) (sent[i] ^ old[i % old.length]);
		}
		String next = String.valueOf(stored == null ? 1 : Long.parseLong(stored) + 1);
		slots.put(key, new Object[] {next, plain});
		o.addProperty("isConflict", false);
		o.addProperty("newGameDataVersion", next);
		o.addProperty("oldGameDataVersion", version);
		return o;
	}

	private JsonObject loadSlot(JsonObject c, Player me) throws Exception {
		String slotId = str(c, "slotId");
		Object[] slot = slots.get(me.uid + "/" + slotId);
		if (slot == null) {
			return err(404, "slot " + slotId + " is empty");
		}
		String plain = Base64.getEncoder().encodeToString((byte[]) slot[1]);
		JsonObject o = new JsonObject();
		o.addProperty("slotId", slotId);
		o.addProperty("gameDataVersion", String.valueOf(slot[0]));
		o.addProperty("gameData", plain);
		o.addProperty("gameDataSign", sign(plain));
		return o;
	}

	/** The public key (Base64 X.509) that the server's signatures check against. */
	public String publicKey() {
		return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
	}

	/** Base64 SHA1withRSA over the text's UTF-8 bytes, with the stand-in's private key. */
	public String sign(String text) throws Exception {
		Signature s = Signature.getInstance("SHA1withRSA");
		s.initSign(keys.getPrivate());
		s.update(text.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(s.sign());
	}

	// ---- messages ----

	private JsonObject sendMessages(JsonObject c, Player me) {
		if (!c.has("messages")) {
			return err(400, "messages missing");
		}
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : c.getAsJsonArray("messages")) {
			JsonObject m = e.getAsJsonObject();
			Player to = accounts.byUid(num(m, "destinationId", 0));
			if (to == null) {
				return err(404, "no player " + num(m, "destinationId", 0));
			}
			long now = System.currentTimeMillis();
			JsonObject msg = new JsonObject();
			msg.addProperty("mid", nextMid++);
			msg.addProperty("messageContent", str(m, "messageContent"));
			msg.addProperty("systemContent", str(m, "systemContent"));
			msg.addProperty("sourceIdType", "SINGLE_USER");
			msg.addProperty("sourceId", String.valueOf(me.uid));
			msg.addProperty("destinationIdType", "SINGLE_USER");
			msg.addProperty("destinationId", String.valueOf(to.uid));
			msg.addProperty("createTime", String.valueOf(now));
			msg.addProperty("expireTime", String.valueOf(now + num(m, "timeToLive", 0) * 1000));
			msg.addProperty("userStatus", "UNREAD");
			msg.addProperty("to", to.uid);
			out.add(msg);
		}
		for (JsonObject msg : out) {
			long to = msg.remove("to").getAsLong();
			List<JsonObject> box = messages.get(to);
			if (box == null) {
				messages.put(to, box = new ArrayList<JsonObject>());
			}
			box.add(msg);
			PushServer.message(accounts.byUid(to).auth, msg.get("mid").getAsLong(), str(msg, "messageContent"),
					str(msg, "systemContent"), str(msg, "sourceId"), str(msg, "destinationId"));
		}
		return new JsonObject();
	}

	private JsonObject messageList(JsonObject c, Player me) {
		String status = str(c, "userStatus");
		long source = num(c, "sourceId", 0);
		List<JsonObject> list = new ArrayList<JsonObject>();
		List<JsonObject> box = messages.get(me.uid);
		if (box != null) {
			for (JsonObject m : box) {
				String s = m.get("userStatus").getAsString();
				if ((status == null ? !"DELETE".equals(s) : status.equals(s))
						&& (source == 0 || String.valueOf(source).equals(m.get("sourceId").getAsString()))) {
					list.add(m);
				}
			}
		}
		JsonArray out = new JsonArray();
		page(list, c, out);
		JsonObject o = new JsonObject();
		o.addProperty("wholeListSize", list.size());
		o.add("messages", out);
		return o;
	}

	private JsonObject messageStatus(JsonObject c, Player me) {
		if (!c.has("messages") || c.getAsJsonArray("messages").size() == 0) {
			return err(400, "messages missing");
		}
		List<JsonObject> box = messages.get(me.uid);
		List<Object[]> changes = new ArrayList<Object[]>();
		for (JsonElement e : c.getAsJsonArray("messages")) {
			JsonObject change = e.getAsJsonObject();
			JsonObject found = null;
			for (JsonObject m : box == null ? new ArrayList<JsonObject>() : box) {
				if (m.get("mid").getAsLong() == num(change, "mid", -1)) {
					found = m;
				}
			}
			if (found == null || !found.get("userStatus").getAsString().equals(str(change, "oldStatus"))) {
				return err(409, "message " + num(change, "mid", -1) + " is not " + str(change, "oldStatus"));
			}
			changes.add(new Object[] {found, str(change, "newStatus")});
		}
		for (Object[] change : changes) {
			((JsonObject) change[0]).addProperty("userStatus", (String) change[1]);
		}
		return new JsonObject();
	}

	static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
		StringBuilder sb = new StringBuilder();
		for (byte b : digest) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
