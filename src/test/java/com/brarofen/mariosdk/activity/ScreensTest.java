package com.brarofen.mariosdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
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
import com.brarofen.mariosdk.api.callback.OnLeaderboardFinishedListener;
import com.brarofen.mariosdk.api.callback.OnScoreSubmittedListener;
import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.utils.ResourceUtil;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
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
      sdk = SdkServer.addTo(server);
      SdkServer.addApp(APP_KEY, SECRET);
      server.start();
    }
    System.setProperty("wdj.server", server.address());
    games = new WandouGames.Builder(RuntimeEnvironment.getApplication(), APP_KEY, SECRET)
        .setIconResource(ResourceUtil.getDrawableId("mario_sdk_icon_1st")).create();
  }

  static void await(Callable<Boolean> condition) throws Exception {
    for (int i = 0; i < 500; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.call()) {
        return;
      }
      Thread.sleep(20);
    }
    fail("timed out");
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

  /** The activity that the last WandouGames call started, built as Android would. */
  private static <T extends Activity> T started(Class<T> type) {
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
}
