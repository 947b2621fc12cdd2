package com.brarofen.mariosdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarofen.mariosdk.api.RankingListParams;
import com.brarofen.mariosdk.api.WandouGames;
import com.brarofen.mariosdk.api.callback.OnAchievementUpdatedListener;
import com.brarofen.mariosdk.api.callback.OnCheckLoginCompletedListener;
import com.brarofen.mariosdk.api.callback.OnCloudDataLoadedListener;
import com.brarofen.mariosdk.api.callback.OnCloudDataSavedListener;
import com.brarofen.mariosdk.api.callback.OnInviteSentListener;
import com.brarofen.mariosdk.api.callback.OnLogoutFinishedListener;
import com.brarofen.mariosdk.api.callback.OnMessageSentListener;
import com.brarofen.mariosdk.api.callback.OnMessageStatusUpdatedListener;
import com.brarofen.mariosdk.api.callback.OnScoreSubmittedListener;
import com.brarofen.mariosdk.api.callback.WandouAccountListener;
import com.brarofen.mariosdk.api.exception.LeaderboardException;
import com.brarofen.mariosdk.api.model.Achievement;
import com.brarofen.mariosdk.api.model.AchievementStatus;
import com.brarofen.mariosdk.api.model.InvitedStatus;
import com.brarofen.mariosdk.api.model.Invitee;
import com.brarofen.mariosdk.api.model.InviteeHistory;
import com.brarofen.mariosdk.api.model.InviterHistory;
import com.brarofen.mariosdk.api.model.LogoutFinishType;
import com.brarofen.mariosdk.api.model.MessageList;
import com.brarofen.mariosdk.api.model.MessageModel;
import com.brarofen.mariosdk.api.model.MessageStatus;
import com.brarofen.mariosdk.api.model.MessageStatusModel;
import com.brarofen.mariosdk.api.model.Ranking;
import com.brarofen.mariosdk.api.model.RankingList;
import com.brarofen.mariosdk.api.model.WandouMessage;
import com.brarofen.mariosdk.api.model.WandouPlayer;
import com.brarofen.mariosdk.api.model.result.CloudDataResult;
import com.brarofen.mariosdk.api.model.result.ConflictResult;
import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.net.api.AchievementIncreaseRequest;
import com.brarofen.mariosdk.net.api.AchievementRevealRequest;
import com.brarofen.mariosdk.net.api.AchievementUnlockRequest;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.SdkLogin;
import standin.SdkServer;
import standin.StandInServer;

/** The SDK's jobs through a WandouGames made by its Builder, against the SDK server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WandouGamesTest {
  static final long APP_KEY = 100000001L;
  static final String SECRET = "lordland-wdj-secret";

  static StandInServer server;
  static SdkServer sdk;

  private final List<String> calls = new CopyOnWriteArrayList<String>();
  private WandouGames games;

  @Before
  public void setUp() throws Exception {
    if (server == null) {
      server = new StandInServer();
      sdk = SdkServer.addTo(server);
      SdkServer.addApp(APP_KEY, SECRET);
      server.start();
    }
    games = new WandouGames.Builder(RuntimeEnvironment.getApplication(), APP_KEY, SECRET).create();
  }

  /** Runs the main looper until the condition holds (background calls are real threads). */
  public static void await(Callable<Boolean> condition) throws Exception {
    for (int i = 0; i < 500; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.call()) {
        return;
      }
      Thread.sleep(20);
    }
    fail("timed out");
  }

  /** Runs a blocking SDK call as the game does: off the main thread. */
  public static <T> T off(Callable<T> call) throws Exception {
    java.util.concurrent.FutureTask<T> task = new java.util.concurrent.FutureTask<T>(call);
    new Thread(task).start();
    try {
      return task.get();
    } catch (java.util.concurrent.ExecutionException e) {
      throw (Exception) e.getCause();
    }
  }

  private String next() throws Exception {
    await(() -> !calls.isEmpty());
    return calls.remove(0);
  }

  private static String error(WandouGamesError e) {
    return e == null ? "null" : e.getErrorType().name();
  }

  private final OnScoreSubmittedListener scoreListener = new OnScoreSubmittedListener() {
    public void onScoreSubmittedSuccess(long id, double score) {
      calls.add("ok " + id + " " + score);
    }

    public void onScoreSubmittedFailed(WandouGamesError e, long id, double score) {
      calls.add("failed " + error(e) + " " + id + " " + score);
    }
  };

  private final OnAchievementUpdatedListener achievementListener = new OnAchievementUpdatedListener() {
    public void onUpdatedSuccess(String id, boolean unlocked) {
      calls.add("ok " + id + " " + unlocked);
    }

    public void onUpdatedFailed(String id, WandouGamesError e) {
      calls.add("failed " + id + " " + error(e));
    }
  };

  private final OnCloudDataSavedListener saveListener = new OnCloudDataSavedListener() {
    public void onSavedSuccess(String key) {
      calls.add("saved " + key);
    }

    public void onSavedFailed(String key, WandouGamesError e, ConflictResult conflict) {
      calls.add(conflict == null ? "save failed " + key + " " + error(e)
          : "conflict " + key + " server=" + new String(conflict.getServerData()) + " local="
              + new String(conflict.getLocalData()));
    }
  };

  private final OnCloudDataLoadedListener loadListener = new OnCloudDataLoadedListener() {
    public void onLoadedSuccess(String key, CloudDataResult result) {
      calls.add("loaded " + key + " " + new String(result.getGameData()));
    }

    public void onLoadedFailed(String key, WandouGamesError e) {
      calls.add("load failed " + key + " " + error(e) + " " + e.getMessage());
    }
  };

  @Test
  public void createChecksTheKeysAndTheServerTheSecret() throws Exception {
    try {
      new WandouGames.Builder(RuntimeEnvironment.getApplication(), 0, SECRET).create();
      fail("app key 0 accepted");
    } catch (IllegalArgumentException expected) {
    }
    try {
      new WandouGames.Builder(RuntimeEnvironment.getApplication(), APP_KEY, "").create();
      fail("empty secret accepted");
    } catch (IllegalArgumentException expected) {
    }
    SdkLogin.logIn("keys");
    sdk.defineAchievement("keys_a", "Keys", false, 0, false);
    assertNotNull(games.getCurrentPlayerAchievements());
    // A request signed with another secret is refused by the server.
    WandouGames wrong = new WandouGames.Builder(RuntimeEnvironment.getApplication(), APP_KEY, "other").create();
    assertNull(wrong.getCurrentPlayerAchievements());
  }

  @Test
  public void tokenIsIssuedForThePlayerAndVerified() throws Exception {
    SdkServer.Player ann = SdkLogin.logIn("ann");
    assertTrue(games.isLoginned());
    WandouPlayer me = games.getCurrentPlayerInfo();
    assertEquals(String.valueOf(ann.uid), me.getId());
    assertEquals("ann", me.getNick());
    String token = games.getToken(3600);
    assertNotNull(token);
    assertTrue(games.verifyToken(me.getId(), token));
    assertFalse(games.verifyToken(me.getId(), token + "x"));
    assertFalse(games.verifyToken("1", token));
    games.isLoginned(new OnCheckLoginCompletedListener() {
      public void onCheckCompleted(boolean loggedIn) {
        calls.add("logged in " + loggedIn);
      }
    });
    assertEquals("logged in true", next());
  }

  private static boolean pending(String kind) {
    return !RuntimeEnvironment.getApplication()
        .getSharedPreferences("com.brarofen.mariosdk." + kind, 0).getAll().isEmpty();
  }

  @Test
  public void unsentScoresAndAchievementChangesAreSentAgainAtStart() throws Exception {
    sdk.defineAchievement("steps", "Steps", true, 5, false);
    sdk.defineAchievement("lamp", "Lamp", false, 0, true);
    sdk.defineAchievement("door", "Door", false, 0, false);
    SdkLogin.logIn("jon");
    logOut();
    for (String kind : new String[] {"score_list", "achievement_increase", "achievement_reveal",
        "achievement_unlock"}) {
      RuntimeEnvironment.getApplication().getSharedPreferences("com.brarofen.mariosdk." + kind, 0)
          .edit().clear().commit();
    }
    games.submitScore(81, 30);
    games.increaseAchievement("steps", 2);
    games.revealAchievement("lamp");
    games.unlockAchievement("door");
    await(() -> pending("score_list") && pending("achievement_increase") && pending("achievement_reveal")
        && pending("achievement_unlock"));

    SdkLogin.logIn("kim");
    new WandouGames.Builder(RuntimeEnvironment.getApplication(), APP_KEY, SECRET).create();
    await(() -> find(games.getCurrentPlayerAchievements(), "steps").getCurrentProgressValue() == 2
        && find(games.getCurrentPlayerAchievements(), "lamp").getStatus() == AchievementStatus.REVEALED
        && find(games.getCurrentPlayerAchievements(), "door").getStatus() == AchievementStatus.UNLOCKED);
    await(() -> off(() -> games.getCurrentPlayerRanking(new RankingListParams.Builder(81).create()))
        .getScore() == 30.0);
    assertFalse(pending("score_list") || pending("achievement_increase") || pending("achievement_reveal")
        || pending("achievement_unlock"));
  }

  @Test
  public void scoresGiveRanks() throws Exception {
    long board = 71;
    SdkLogin.logIn("bob");
    games.submitScoreOneShot(board, 80, scoreListener);
    assertEquals("ok 71 80.0", next());
    SdkLogin.logIn("cid");
    games.submitScoreOneShot(board, 50, scoreListener);
    assertEquals("ok 71 50.0", next());
    games.submitScoreOneShot(board, 70, scoreListener);
    assertEquals("ok 71 70.0", next());

    RankingListParams high = new RankingListParams.Builder(board).create();
    Ranking mine = off(() -> games.getCurrentPlayerRanking(high));
    assertEquals(1, mine.getRank());
    assertEquals(70.0, mine.getScore(), 0);
    assertEquals("cid", mine.getPlayer().getNick());
    RankingListParams total = new RankingListParams.Builder(board)
        .setScoreType(RankingListParams.ScoreType.TOTAL_SCORE).create();
    Ranking mineTotal = off(() -> games.getCurrentPlayerRanking(total));
    assertEquals(0, mineTotal.getRank());
    assertEquals(120.0, mineTotal.getScore(), 0);

    RankingList list = off(() -> games.getRankingList(0, 10, high));
    assertEquals(2, list.getWholeListSize());
    assertEquals("bob", list.getRankingList().get(0).getPlayer().getNick());
    assertEquals(80.0, list.getRankingList().get(0).getScore(), 0);
    assertEquals(1, list.getRankingList().get(1).getRank());
    assertEquals(1, off(() -> games.getRankingList(1, 10, total)).getRankingList().size());
    try {
      games.getRankingList(-1, 10, high);
      fail("negative start accepted");
    } catch (LeaderboardException expected) {
    }
    try {
      games.getRankingList(0, 101, high);
      fail("length 101 accepted");
    } catch (LeaderboardException expected) {
    }
  }

  @Test
  public void achievementsKeepTheirState() throws Exception {
    SdkLogin.logIn("dan");
    sdk.defineAchievement("first_win", "First win", false, 0, true);
    sdk.defineAchievement("collector", "Collector", true, 3, false);
    sdk.defineAchievement("secret", "Secret", false, 0, true);
    games.revealAchievementOneShot("first_win", achievementListener);
    assertEquals("ok first_win false", next());
    games.unlockAchievementOneShot("first_win", achievementListener);
    assertEquals("ok first_win true", next());
    games.increaseAchievementOneShot("collector", 2, achievementListener);
    assertEquals("ok collector false", next());
    games.increaseAchievementOneShot("collector", 1, achievementListener);
    assertEquals("ok collector true", next());
    games.unlockAchievementOneShot("nothing", achievementListener);
    assertEquals("failed nothing SDK_ERROR", next());

    List<Achievement> all = games.getCurrentPlayerAchievements();
    assertEquals(AchievementStatus.UNLOCKED, find(all, "first_win").getStatus());
    assertEquals(AchievementStatus.UNLOCKED, find(all, "collector").getStatus());
    assertEquals(3, find(all, "collector").getCurrentProgressValue());
    assertEquals(AchievementStatus.HIDDEN, find(all, "secret").getStatus());
    assertEquals(1, games.getCurrentPlayerAchievements(1, 1).size());

    // a change request names every achievement added to it
    assertTrue(new AchievementRevealRequest().addAchievementId("a").addAchievementId("b").buildParams()
        .get("content").toString().contains("[\"a\",\"b\"]"));
    assertTrue(new AchievementUnlockRequest().addAchievementId("a").addAchievementId("b").buildParams()
        .get("content").toString().contains("[\"a\",\"b\"]"));
    assertTrue(new AchievementIncreaseRequest().addAchievementId("a").addAchievementId("b").setIncrement(1)
        .buildParams().get("content").toString().contains("[\"a\",\"b\"]"));
  }

  private static Achievement find(List<Achievement> all, String id) {
    for (Achievement a : all) {
      if (a.getAchievementId().equals(id)) {
        return a;
      }
    }
    throw new AssertionError(id + " missing");
  }

  @Test
  public void friendsAndInvitations() throws Exception {
    SdkServer.Player carl = SdkServer.accounts().add("carl", "");
    carl.playing = true;
    SdkServer.Player dora = SdkServer.accounts().add("dora", "");
    SdkServer.Player eli = SdkLogin.logIn("eli");
    SdkServer.accounts().befriend(eli, carl);
    SdkServer.accounts().befriend(eli, dora);

    List<WandouPlayer> friends = games.getFriends(0, 10);
    assertEquals(1, friends.size());
    assertEquals(String.valueOf(carl.uid), friends.get(0).getId());
    List<Invitee> invitees = off(() -> games.getInvitees(0, 10));
    assertEquals(1, invitees.size());
    assertEquals("dora", invitees.get(0).getWdjNick());

    games.inviteFriend(invitees.get(0), new OnInviteSentListener() {
      public void sentSuccess(Invitee invitee) {
        calls.add("sent " + invitee.getWdjNick());
      }

      public void sentFailed(Invitee invitee, WandouGamesError e) {
        calls.add("failed " + error(e));
      }
    });
    assertEquals("sent dora", next());
    List<InviteeHistory> history = off(() -> games.getInviteeHistory(0, 10, null));
    assertEquals(String.valueOf(dora.uid), history.get(0).getId());
    assertEquals("dora", history.get(0).getWdjNick());
    assertTrue(off(() -> games.getInviteeHistory(0, 10, InvitedStatus.SUCCESS)).isEmpty());
    SdkLogin.logIn(dora);
    List<InviterHistory> inviters = off(() -> games.getInviterHistory(0, 10));
    assertEquals(String.valueOf(eli.uid), inviters.get(0).getId());
    assertEquals("eli", inviters.get(0).getWdjNick());
  }

  @Test
  public void cloudSlotsKeepVersionsAndReportConflicts() throws Exception {
    SdkLogin.logIn("fay");
    games.saveCloudData("7", "hello".getBytes(), saveListener);
    assertEquals("saved 7", next());
    games.saveCloudData("7", "world".getBytes(), saveListener);
    assertEquals("saved 7", next());
    games.loadCloudData("7", loadListener);
    assertEquals("loaded 7 world", next());

    // Another device saved in between: this device's version is behind.
    UserPrefs.setCloudSaveVersion("7", "1");
    games.saveCloudData("7", "again".getBytes(), saveListener);
    assertEquals("conflict 7 server=world local=again", next());
    games.resolveConflict("7");
    games.saveCloudData("7", "again".getBytes(), saveListener);
    assertEquals("saved 7", next());
    games.loadCloudData("7", loadListener);
    assertEquals("loaded 7 again", next());

    games.saveCloudData("x7", "bad".getBytes(), saveListener);
    assertEquals("save failed x7 PARAMS_ERROR", next());
    String key = System.getProperty("wdj.server.key");
    System.setProperty("wdj.server.key", new SdkServer().publicKey());
    try {
      games.loadCloudData("7", loadListener);
      assertEquals("load failed 7 SDK_ERROR data sign invalid", next());
    } finally {
      System.setProperty("wdj.server.key", key);
    }
  }

  @Test
  public void messagesGoToTheirPlayer() throws Exception {
    SdkServer.Player hal = SdkLogin.logIn("hal");
    SdkLogin.logIn("ivy");
    OnMessageSentListener sent = new OnMessageSentListener() {
      public void onMessageSentSuccess(WandouMessage m) {
        calls.add("sent " + m.getContent());
      }

      public void onMessageSentFailed(WandouMessage m, WandouGamesError e) {
        calls.add("send failed " + error(e));
      }
    };
    games.sendMessage(new WandouMessage.Builder(hal.uid, "hi hal", 60L).create(), sent);
    assertEquals("sent hi hal", next());
    games.sendMessage(new WandouMessage.Builder(1L, "nobody", 60L).create(), sent);
    assertEquals("send failed SDK_ERROR", next());

    SdkLogin.logIn(hal);
    MessageList unread = games.getMessageList(0, 10, MessageStatus.UNREAD);
    assertEquals(1, unread.getWholeListSize().longValue());
    MessageModel m = unread.getMessages().get(0);
    assertEquals("hi hal", m.getMessageContent());
    OnMessageStatusUpdatedListener updated = new OnMessageStatusUpdatedListener() {
      public void onMessageStatusUpdatedSuccess(List<MessageStatusModel> list) {
        calls.add("updated " + list.size());
      }

      public void onMessageStatusUpdatedFailed(List<MessageStatusModel> list, WandouGamesError e) {
        calls.add("update failed " + error(e));
      }
    };
    List<MessageStatusModel> read = Collections.singletonList(
        new MessageStatusModel(m.getMid(), MessageStatus.UNREAD, MessageStatus.READ));
    games.setMessageStatus(read, updated);
    assertEquals("updated 1", next());
    assertEquals(0, games.getMessageList(0, 10, MessageStatus.UNREAD).getWholeListSize().longValue());
    assertEquals(1, games.getMessageList(0, 10, MessageStatus.READ).getMessages().size());
    games.setMessageStatus(read, updated);
    assertEquals("update failed SDK_ERROR", next());
    games.setMessageStatus(new java.util.ArrayList<MessageStatusModel>(), updated);
    assertEquals("update failed PARAMS_ERROR", next());
  }

  /** Logs out and waits for the SDK's answer and the account listeners' news. */
  private void logOut() throws Exception {
    WandouAccountListener accounts = new WandouAccountListener() {
      public void onLoginSuccess() {
      }

      public void onLoginFailed(int code, String msg) {
      }

      public void onLogoutSuccess() {
        calls.add("account logged out");
      }
    };
    games.addWandouAccountListener(accounts);
    games.logout(new OnLogoutFinishedListener() {
      public void onLoginFinished(LogoutFinishType type) {
        calls.add("logout " + type);
      }
    });
    List<String> got = new java.util.ArrayList<String>();
    got.add(next());
    got.add(next());
    games.removeWandouAccountListener(accounts);
    Collections.sort(got);
    assertEquals("[account logged out, logout LOGOUT_SUCCESS]", got.toString());
  }

  @Test
  public void logoutEndsTheSession() throws Exception {
    SdkLogin.logIn("gus");
    logOut();
    assertFalse(games.isLoginned());
    assertNull(games.getCurrentPlayerInfo().getId());
    games.submitScoreOneShot(5, 1, scoreListener);
    assertEquals("failed NOT_LOGIN 5 1.0", next());
    assertNull(games.getToken(3600));
  }
}
