package com.brarofen.mariosdk.activity;

import static com.brarofen.mariosdk.WandouGamesTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.brarofen.mariosdk.api.WandouGames;
import com.brarofen.mariosdk.api.callback.OnAchievementFinishedListener;
import com.brarofen.mariosdk.api.callback.OnAchievementUpdatedListener;
import com.brarofen.mariosdk.api.callback.OnInviteFinishedListener;
import com.brarofen.mariosdk.api.callback.OnLeaderboardFinishedListener;
import com.brarofen.mariosdk.api.callback.OnPlayerMiniProfileFinishedListener;
import com.brarofen.mariosdk.api.callback.OnScoreSubmittedListener;
import com.brarofen.mariosdk.api.model.PlayerMiniPofileModel;
import com.brarofen.mariosdk.api.model.result.InviteResult;
import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.adapter.InviteAdapter;
import com.brarofen.mariosdk.model.FriendModel;
import com.brarofen.mariosdk.view.FlowLayout;
import com.brarofen.mariosdk.view.InviteListItem;
import com.brarofen.mariosdk.view.NotificationView;
import com.brarofen.mariosdk.view.SearchFriendsCard;
import com.brarofen.mariosdk.utils.ResourceUtil;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.SdkLogin;
import standin.SdkServer;
import standin.StandInServer;

/** The SDK's screens, opened through WandouGames with a logged-in player, against the SDK server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
  static final long APP_KEY = 100000002L;
  static final String SECRET = "lordland-screens-secret";

  static StandInServer server;
  static SdkServer sdk;

  private final List<String> calls = new CopyOnWriteArrayList<String>();
  private WandouGames games;

  @Before
  public void setUp() throws Exception {
    if (server == null) {
      server = new StandInServer();
      // These screens check no signatures: a key named by an earlier stand-in stays in force.
      String key = System.getProperty("wdj.server.key");
      sdk = SdkServer.addTo(server);
      if (key != null) {
        System.setProperty("wdj.server.key", key);
      }
      SdkServer.addApp(APP_KEY, SECRET);
      server.start();
      sdk.defineAchievement("ach_first", "First", false, 0, false);
      sdk.defineAchievement("ach_secret", "Secret", false, 0, true);
      sdk.defineAchievement("ach_steps", "Steps", true, 10, false);
      sdk.defineAchievement("ach_later", "Later", false, 0, false);
    }
    System.setProperty("wdj.server", server.address());
    games = new WandouGames.Builder(RuntimeEnvironment.getApplication(), APP_KEY, SECRET)
        .setIconResource(ResourceUtil.getDrawableId("mario_sdk_icon_1st")).create();
  }

  private final OnScoreSubmittedListener scoreListener = new OnScoreSubmittedListener() {
    public void onScoreSubmittedSuccess(long id, double score) {
      calls.add("score " + score);
    }

    public void onScoreSubmittedFailed(WandouGamesError e, long id, double score) {
      calls.add("failed " + score);
    }
  };

  private void submit(double score) throws Exception {
    calls.clear();
    games.submitScoreOneShot(0, score, scoreListener);
    await(() -> calls.contains("score " + score));
  }

  private final OnAchievementUpdatedListener achievementListener = new OnAchievementUpdatedListener() {
    public void onUpdatedSuccess(String id, boolean unlocked) {
      calls.add("updated " + id);
    }

    public void onUpdatedFailed(String id, WandouGamesError e) {
      calls.add("failed " + id);
    }
  };

  /** The activity that the last WandouGames call started, built as Android would. */
  static <T extends Activity> T started(Class<T> type) {
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertNotNull(intent);
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  @SuppressWarnings("unchecked")
  static <T> T field(Object o, String name) throws Exception {
    for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
      try {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
      } catch (NoSuchFieldException e) {
        // look further up
      }
    }
    throw new NoSuchFieldException(name);
  }

  static View find(View root, String id) {
    return root.findViewById(ResourceUtil.getIdId(id));
  }

  static String text(View root, String id) {
    return ((TextView) find(root, id)).getText().toString();
  }

  static ListAdapter rows(Fragment fragment) {
    ListAdapter adapter = ((ListView) find(fragment.getView(), "mario_sdk_list")).getAdapter();
    return ((HeaderViewListAdapter) adapter).getWrappedAdapter();
  }

  /** Row i as the list draws it. */
  static View row(Fragment fragment, int i) {
    return rows(fragment).getView(i, null, (ListView) find(fragment.getView(), "mario_sdk_list"));
  }

  @Test
  public void leaderboardShowsRanksAndItsControlsWork() throws Exception {
    SdkServer.Player[] others = new SdkServer.Player[12];
    for (int i = 0; i < others.length; i++) {
      others[i] = SdkLogin.logIn("lb" + i);
      submit(100 + i * 10);
    }
    SdkServer.Player me = SdkLogin.logIn("lbme");
    for (SdkServer.Player other : others) {
      SdkServer.accounts().befriend(me, other);
    }
    submit(125);

    games.startLeaderboardActivity(new OnLeaderboardFinishedListener() {
      public void onLeaderboardFinished() {
        calls.add("finished");
      }
    });
    LeaderboardActivity board = started(LeaderboardActivity.class);
    List<Fragment> pages = field(board, "fragments");
    Fragment friends = pages.get(0);
    Fragment all = pages.get(1);
    await(() -> rows(friends).getCount() == 10 && rows(all).getCount() > 0);

    // Friends: my rank among friends in the header (nine ahead of me), the best ten in the rows.
    View header = field(friends, "headerView");
    assertEquals("Rank 10", text(header, "rank"));
    assertEquals("125", text(header, "score"));
    assertEquals("13 friends play this game", text(header, "header_title"));
    assertEquals("lb11", text(row(friends, 0), "name"));
    assertEquals("210", text(row(friends, 0), "score"));
    assertEquals("4", text(row(friends, 3), "rank"));

    // Load more: the next five, then the last-page toast.
    find((View) field(friends, "footerView"), "loadmore").performClick();
    await(() -> rows(friends).getCount() == 13);
    assertEquals("lb1", text(row(friends, 11), "name"));
    assertEquals("lbme", text(row(friends, 9), "name"));
    assertEquals(View.VISIBLE, find(row(friends, 9), "self").getVisibility());
    find((View) field(friends, "footerView"), "loadmore").performClick();
    await(() -> "No more players".equals(ShadowToast.getTextOfLatestToast()));

    // All players: I stand tenth, so the top five show and my neighbours fill the footer.
    await(() -> rows(all).getCount() == 5);
    View neighbours = find((View) field(all, "footerView"), "neighbours_layout");
    await(() -> ((android.view.ViewGroup) neighbours).getChildCount() == 5);

    // A row opens that player's mini profile.
    row(friends, 0).performClick();
    Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(MiniProfileActivity.class.getName(), profile.getComponent().getClassName());
    assertEquals(others[11].uid, (long) ((com.brarofen.mariosdk.model.PlayerModel) profile
        .getSerializableExtra("extra_player")).getId());

    // The invite card under the friends opens the invite screen.
    find((View) field(friends, "footerView"), "invite_btn_list").performClick();
    assertEquals(InviteActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
        .getNextStartedActivity().getComponent().getClassName());

    // The span spinner sets the span of both pages; the tabs switch pages.
    ((Spinner) find(board.getWindow().getDecorView(), "actionbar_spinner")).setSelection(1);
    await(() -> "HISTORY".equals(String.valueOf((Object) field(friends, "spanType")))
        && "HISTORY".equals(String.valueOf((Object) field(all, "spanType"))));
    await(() -> rows(friends).getCount() == 10);
    RadioGroup tabs = (RadioGroup) find(board.getWindow().getDecorView(), "actionbar_tab_group");
    tabs.getChildAt(1).performClick();
    assertEquals(1, ((android.support.v4.view.ViewPager) find(board.getWindow().getDecorView(),
        "tab_viewpager")).getCurrentItem());

    find(board.getWindow().getDecorView(), "actionbar_icon").performClick();
    assertTrue(board.isFinishing());
    assertTrue(calls.contains("finished"));
  }

  @Test
  public void achievementsShowTheirStateByTab() throws Exception {
    SdkLogin.logIn("achme");
    games.unlockAchievementOneShot("ach_first", achievementListener);
    await(() -> calls.contains("updated ach_first"));
    games.increaseAchievementOneShot("ach_steps", 3, achievementListener);
    await(() -> calls.contains("updated ach_steps"));

    games.startAchievementActivity(new OnAchievementFinishedListener() {
      public void onAchievementFinished() {
        calls.add("finished");
      }
    });
    AchievementActivity screen = started(AchievementActivity.class);
    List<Fragment> pages = field(screen, "fragments");
    Fragment open = pages.get(0);
    Fragment unlocked = pages.get(1);
    await(() -> rows(open).getCount() == 3 && rows(unlocked).getCount() == 1);

    // The first tab: revealed ones, with a hidden one shown only as such.
    assertEquals("3 achievements", ((TextView) field(open, "headerTitle")).getText().toString());
    View secret = row(open, 0);
    assertEquals(View.VISIBLE, find(secret, "achievement_title_hidden").getVisibility());
    assertEquals(View.INVISIBLE, find(secret, "achievement_title").getVisibility());
    View steps = row(open, 1);
    assertEquals("Steps", text(steps, "achievement_title"));
    assertEquals(View.VISIBLE, find(steps, "achievement_points").getVisibility());
    assertEquals(View.INVISIBLE, find(steps, "achievement_icon_mask").getVisibility());
    View later = row(open, 2);
    assertEquals("Later", text(later, "achievement_title"));
    assertEquals(View.VISIBLE, find(later, "achievement_icon_mask").getVisibility());
    // The second tab: the unlocked one.
    assertEquals("First", text(row(unlocked, 0), "achievement_title"));
    RadioGroup tabs = (RadioGroup) find(screen.getWindow().getDecorView(), "actionbar_tab_group");
    tabs.getChildAt(1).performClick();
    assertEquals(1, ((android.support.v4.view.ViewPager) find(screen.getWindow().getDecorView(),
        "tab_viewpager")).getCurrentItem());

    find(screen.getWindow().getDecorView(), "actionbar_icon").performClick();
    assertTrue(calls.contains("finished"));
  }

  @Test
  public void inviteScreenListsInviteesAndSendsAnInvite() throws Exception {
    SdkServer.Player me = SdkLogin.logIn("invme");
    for (int i = 0; i < 12; i++) {
      SdkServer.accounts().befriend(me, SdkServer.accounts().add("inv" + i, ""));
    }
    com.brarofen.mariosdk.UserPrefs.setCanUploadContacts(false);
    final InviteResult[] result = new InviteResult[1];
    games.startInviteActivity(new OnInviteFinishedListener() {
      public void onInviteFinished(InviteResult inviteResult) {
        result[0] = inviteResult;
      }
    });
    InviteActivity screen = started(InviteActivity.class);
    Fragment list = field(screen, "listFragment");
    await(() -> list.getView() != null && rows(list).getCount() == 10);
    assertEquals("inv0", text(row(list, 0), "name"));

    // "Use my contacts" is taken once: the button goes, the list reloads.
    View header = field(list, "headerView");
    View contacts = find(header, "mariosdk_invite_contacts_friends_button");
    assertEquals(View.VISIBLE, contacts.getVisibility());
    // A press that slides off and lifts outside the button takes nothing.
    contacts.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
    contacts.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, -50, -50, 0));
    assertEquals(View.VISIBLE, contacts.getVisibility());
    assertFalse(com.brarofen.mariosdk.UserPrefs.canUploadContacts());
    contacts.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
    contacts.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
    assertEquals(View.GONE, contacts.getVisibility());
    assertTrue(com.brarofen.mariosdk.UserPrefs.canUploadContacts());
    await(() -> ((android.os.AsyncTask<?, ?, ?>) field(list, "initialLoadTask")).getStatus()
        == android.os.AsyncTask.Status.FINISHED);
    assertEquals(10, rows(list).getCount());

    // Show more (tapped twice, loads once): the last two.
    View footer = field(list, "footerView");
    find(footer, "mariosdk_invite_show_more").performClick();
    find(footer, "mariosdk_invite_show_more").performClick();
    await(() -> rows(list).getCount() == 12);
    for (int i = 0; i < 10; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(12, rows(list).getCount());
    assertEquals("inv11", text(row(list, 11), "name"));

    // The invite button sends the invitation through the server; the row, bound to nobody while
    // it goes, reports the friend invited, and bound to that friend again shows it as done.
    InviteListItem first = (InviteListItem) row(list, 0);
    FriendModel invitee = (FriendModel) rows(list).getItem(0);
    final List<String> invited = new CopyOnWriteArrayList<String>();
    first.setInviteListener(f -> {
      invited.add(f.getId());
      ((InviteListItem.InviteListener) list).onInvited(f);
    });
    find(first, "invite").performClick();
    first.setFriend(null);
    await(() -> "Invitation sent".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(java.util.Arrays.asList(invitee.getId()), invited);
    rows(list).getView(0, first, null);
    assertEquals(View.VISIBLE, first.getVisibility());
    assertEquals("Invited", text(first, "invite"));
    assertFalse(find(first, "invite").hasOnClickListeners());
    // A new list takes rows added before any are set.
    InviteAdapter fresh = new InviteAdapter(screen);
    fresh.addData(java.util.Collections.singletonList(invitee));
    assertEquals(1, fresh.getCount());
    // The server sends the invitation (the config's MARIO_INVITE_SMS_ENABLE is TRUE): no SMS.
    assertNull(shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams());

    find(screen.getWindow().getDecorView(), "actionbar_icon").performClick();
    assertEquals(1, result[0].getInviteeCount());
  }

  @Test
  public void miniProfileShowsThePlayersAccountAndUnlockedAchievements() throws Exception {
    final SdkServer.Player friend = SdkLogin.logIn("mpfriend");
    games.unlockAchievementOneShot("ach_first", achievementListener);
    await(() -> calls.contains("updated ach_first"));
    SdkServer.accounts().befriend(SdkLogin.logIn("mpme"), friend);

    PlayerMiniPofileModel model = new PlayerMiniPofileModel() {
      public String getId() {
        return String.valueOf(friend.uid);
      }

      public String getAvatar() {
        return friend.avatar;
      }

      public String getRemark() {
        return "Buddy";
      }
    };
    games.startPlayerMiniProfileActivity(model, new OnPlayerMiniProfileFinishedListener() {
      public void onPlayerMiniProfileFinished() {
        calls.add("finished");
      }
    });
    MiniProfileActivity screen = started(MiniProfileActivity.class);
    View root = screen.getWindow().getDecorView();
    await(() -> find(root, "mario_sdk_progressBar").getVisibility() == View.GONE);
    assertEquals("mpfriend", text(root, "mario_sdk_nick"));
    assertEquals("mpfriend", text(root, "mario_sdk_remark"));
    assertEquals(View.VISIBLE, find(root, "mario_sdk_remark").getVisibility());
    shadowOf(Looper.getMainLooper()).idle();
    int[] avatarAt = new int[2], nickAt = new int[2];
    find(root, "mario_sdk_avatar").getLocationInWindow(avatarAt);
    find(root, "mario_sdk_nick").getLocationInWindow(nickAt);
    int avatarWidth = find(root, "mario_sdk_avatar").getWidth();
    assertTrue(avatarWidth > 0 && nickAt[0] >= avatarAt[0] + avatarWidth);
    assertEquals("1 achievements", text(root, "mario_sdk_achievement_num"));
    android.view.ViewGroup icons = (android.view.ViewGroup) find(root, "mario_sdk_achievement_container");
    assertEquals("First", text(icons.getChildAt(0), "mario_sdk_achievement_name"));
    assertEquals("More about Buddy", text(root, "mario_sdk_more_info_textview"));

    // The icons' flow keeps its padding: out of the children's bound, in its own size.
    FlowLayout flow = new FlowLayout(screen);
    flow.setPadding(5, 20, 5, 20);
    View child = new View(screen);
    flow.addView(child, new FlowLayout.LayoutParams(30, FlowLayout.LayoutParams.MATCH_PARENT));
    flow.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST),
        View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
    assertEquals(60, child.getMeasuredHeight());
    assertEquals(40, flow.getMeasuredWidth());
    assertEquals(100, flow.getMeasuredHeight());

    ((View) find(root, "mario_sdk_mini_container").getParent()).performClick();
    assertTrue(screen.isFinishing());
    assertTrue(calls.contains("finished"));

    // Started from a context that is not an activity, it opens in a new task.
    MiniProfileActivity.start(new android.content.ContextWrapper(RuntimeEnvironment.getApplication()), model, null);
    assertTrue((shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getFlags()
        & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    // Opened without a player, it shows and loads the current account.
    View self = Robolectric.buildActivity(MiniProfileActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MiniProfileActivity.class)).setup().get()
        .getWindow().getDecorView();
    await(() -> find(self, "mario_sdk_progressBar").getVisibility() == View.GONE);
    assertEquals("mpme", text(self, "mario_sdk_nick"));
  }

  @Test
  public void achievementBannerShows() throws Exception {
    android.view.WindowManager windows = (android.view.WindowManager) RuntimeEnvironment
        .getApplication().getSystemService(android.content.Context.WINDOW_SERVICE);
    org.robolectric.shadows.ShadowWindowManagerImpl shadow = org.robolectric.shadow.api.Shadow.extract(windows);
    int before = shadow.getViews().size();
    games.showAchievementDefualtView(RuntimeEnvironment.getApplication(),
        ResourceUtil.getDrawableId("mario_sdk_icon_1st"), "Unlocked", "First");
    List<View> views = shadow.getViews();
    assertEquals(before + 1, views.size());
    View banner = views.get(views.size() - 1);
    assertTrue(banner instanceof NotificationView);
    assertEquals("Unlocked", text(banner, "notification_title"));
    assertEquals("First", text(banner, "notification_description"));
  }

  static int searchCards(View header) {
    int n = 0;
    for (int i = 0; i < ((android.view.ViewGroup) header).getChildCount(); i++) {
      n += ((android.view.ViewGroup) header).getChildAt(i) instanceof SearchFriendsCard ? 1 : 0;
    }
    return n;
  }

  @Test
  @org.robolectric.annotation.Config(qualifiers = "land")
  public void leaderboardInLandscapeWithNoFriendsOffersOneContactsSearch() throws Exception {
    SdkLogin.logIn("landme");
    games.startLeaderboardActivity(null);
    LeaderboardActivity board = started(LeaderboardActivity.class);
    List<Fragment> pages = field(board, "fragments");
    Fragment friends = pages.get(0);
    await(() -> friends.getView() != null);
    View header = field(friends, "headerView");
    await(() -> find(header, "header_title").getVisibility() == View.VISIBLE);
    assertTrue(text(header, "header_title").startsWith("None of your friends plays"));
    assertEquals(1, searchCards(header));

    // The header's own span spinner (landscape) reloads; the search card stays single.
    ((Spinner) find(header, "mario_sdk_land_spinner")).setSelection(1);
    await(() -> "HISTORY".equals(String.valueOf((Object) field(friends, "spanType"))));
    await(() -> find(header, "header_title").getVisibility() == View.VISIBLE);
    assertEquals(1, searchCards(header));
    find(header, "search_contacts_card").performClick();
    await(() -> "Searching your contacts for friends".equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(com.brarofen.mariosdk.UserPrefs.canUploadContacts());
  }

  @Test
  public void loggedOutScreenAsksForLoginThenLoads() throws Exception {
    SdkLogin.logIn("outme");
    games.logout(type -> calls.add("out " + type));
    await(() -> !games.isLoginned());
    games.startAchievementActivity(null);
    AchievementActivity screen = started(AchievementActivity.class);
    List<Fragment> pages = field(screen, "fragments");
    Fragment open = pages.get(0);
    await(() -> open.getView() != null);
    View card = ((android.view.ViewGroup) field(open, "centerContentLayout")).getChildAt(0);
    assertTrue(card instanceof com.brarofen.mariosdk.view.RequestLoginCard);

    // The card opens the account screen; a login there reloads the screen.
    find(card, "request_login_card").performClick();
    Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(MarioAccountActivity.class.getName(), login.getComponent().getClassName());
    SdkLogin.logIn("outme");
    await(() -> rows(open).getCount() == 4);
    assertEquals(View.GONE, card.getVisibility());
  }
}
