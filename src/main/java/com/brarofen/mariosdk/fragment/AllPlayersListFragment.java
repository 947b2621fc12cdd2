/*
 * Shows the global leaderboard for the chosen time span, with the user's own ranking card in the
 * header and either the whole first page or a trimmed list plus nearby players below. Loading
 * always starts in setSpanType, which clears the list, header card and footer and then calls
 * refreshData. A logged-out user gets a login card in the header and only the first ranking page.
 * A logged-in user gets a chain: UserInfoTask, then PlayerRankingTask on success, then
 * NeighboursTask only when the user sits deep in the page. The config fields are shared by the
 * tasks and rewritten before each load.
 */
package com.brarofen.mariosdk.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brarofen.mariosdk.account.AccountStore;
import com.brarofen.mariosdk.adapter.BaseListAdapter;
import com.brarofen.mariosdk.adapter.LeaderboardListAdapter;
import com.brarofen.mariosdk.data.CachedLoader;
import com.brarofen.mariosdk.data.loader.MyRankingsLoader;
import com.brarofen.mariosdk.data.loader.NeighboursLoader;
import com.brarofen.mariosdk.data.loader.RankingListLoader;
import com.brarofen.mariosdk.data.expiry.KeyedMinuteExpiryPolicy;
import com.brarofen.mariosdk.data.expiry.MinuteExpiryPolicy;
import com.brarofen.mariosdk.manager.AccountManager;
import com.brarofen.mariosdk.manager.InviteCacheManager;
import com.brarofen.mariosdk.model.LeaderboardTypes;
import com.brarofen.mariosdk.model.MyRankingsModel;
import com.brarofen.mariosdk.model.PlayerModel;
import com.brarofen.mariosdk.model.RankingListModel;
import com.brarofen.mariosdk.model.RankingsModel;
import com.brarofen.mariosdk.model.config.BaseCacheConfig;
import com.brarofen.mariosdk.model.config.NeighboursConfig;
import com.brarofen.mariosdk.model.config.RankingListConfig;
import com.brarofen.mariosdk.model.config.UserInfoConfig;
import com.brarofen.mariosdk.utils.LogHelper;
import com.brarofen.mariosdk.utils.ResourceUtil;
import com.brarofen.mariosdk.view.InfoCardHeader;
import com.brarofen.mariosdk.view.PlayersFooter;
import com.brarofen.mariosdk.view.RequestLoginCard;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有玩家排行页面的Fragment
 *
 *
 */
public class AllPlayersListFragment extends BaseLeaderboardListFragment implements InfoCardHeader.SpanTypeListener {

  /**
   * 请求玩家排行榜每页的数据量.
   */
  private final long pageSize = 10;

  /**
   * 显示前X位玩家, 然后显示登录用户排名
   */
  private final int topCount = 5;
  /**
   * 登录玩家在列表中的位置>=X时，只显示前topCount位玩家和临近玩家, 否则显示全部
   */
  private final int minRank = 8;

  /**
   * Request configs reused across runs of the tasks below; each load rewrites the fields it uses
   * (span, player type, list ids, paging) just before calling its loader.
   */
  private UserInfoConfig userInfoConfig =
      new UserInfoConfig(BaseCacheConfig.CacheKey.USER_INFO);
  private NeighboursConfig neighboursConfig =
      new NeighboursConfig(BaseCacheConfig.CacheKey.NEIGHBOURS_LIST);
  private RankingListConfig rankingListConfig =
      new RankingListConfig(BaseCacheConfig.CacheKey.RANK_LIST);

  /**
   * Created lazily on the first logged-out refresh and kept afterwards; once the user is logged in
   * it is only hidden, never removed from the header.
   */
  private RequestLoginCard loginCard;

  public AllPlayersListFragment(Context context,
      LeaderboardTypes.LeaderboardSpanType spanType) {
    super(context, spanType);
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = super.onCreateView(inflater, container, savedInstanceState);
    // In landscape the span starts at LAST_WEEK and loading begins at once; this must follow
    // super.onCreateView, because setSpanType casts headerView and footerView, which are built
    // there.
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      setSpanType(LeaderboardTypes.LeaderboardSpanType.LAST_WEEK);
    }
    return v;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  protected View createHeaderView() {
    // Span picks made in the header come back through onSpanTypeSelected, which reloads everything
    // for the new span.
    InfoCardHeader headerView = InfoCardHeader.inflateInfoCardHeader(getActivity());
    headerView.setSpanTypeListener(this);
    return headerView;
  }

  @Override
  protected View createFooterView() {
    return PlayersFooter.create(getActivity());
  }

  /**
   * Needs the view already created: headerView and footerView are null before onCreateView and
   * must be the InfoCardHeader and PlayersFooter built by the create methods here. The base call
   * empties the adapter before the card and footer are reset and the fetch starts.
   */
  @Override
  public void setSpanType(LeaderboardTypes.LeaderboardSpanType spanType) {
    super.setSpanType(spanType);
    ((InfoCardHeader) headerView).setContext(getActivity());
    ((InfoCardHeader) headerView).hideCard();
    ((PlayersFooter) footerView).clear();
    refreshData();
  }

  private void refreshData() {
    boolean loggedIn = AccountManager.getInstance().isLoggedIn();
    if (!loggedIn) {
      // The card is built once and inserted into the header as its second child in landscape and
      // as its first child otherwise.
      if (loginCard == null) {
        loginCard = RequestLoginCard.create(getActivity());
        loginCard.setActivity(getActivity());
        loginCard.setAccountListener(new AccountLoginListener());
        if ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
          ((LinearLayout) headerView).addView(loginCard, 1);
        } else {
          ((LinearLayout) headerView).addView(loginCard, 0);
        }
      }
      // The spinner is shown here because PlayerRankingTask has no pre-execute step of its own; on
      // the logged-in path UserInfoTask shows it instead.
      progressBar.setVisibility(View.VISIBLE);
      // Without a login there is no personal ranking to load, so the ranking page is fetched
      // directly.
      new PlayerRankingTask().execute();
    } else {
      if (loginCard != null) {
        loginCard.setVisibility(View.GONE);
      }
      // The ranking page is fetched only after this task succeeds, because it is started from
      // UserInfoTask's post-execute step.
      new UserInfoTask().execute();
    }
  }

  @Override
  public void onSpanTypeSelected(LeaderboardTypes.LeaderboardSpanType spanType) {
    setSpanType(spanType);
  }

  @Override
  protected BaseListAdapter createAdapter() {
    return new LeaderboardListAdapter(context);
  }

  /**
   * 加载用户的信息，并显示Card.
   *
   */
  final class UserInfoTask extends AsyncTask<Void, Void, List<RankingsModel>> {

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected List<RankingsModel> doInBackground(Void... params) {
      return loadMyRankings(params);
    }

    @Override
    protected void onPostExecute(List<RankingsModel> result) {
      onMyRankingsLoaded(result);
    }

    /**
     * Runs on the background thread and asks for the user's rankings on list id 0 among global
     * players for the current span. Unlike the ranking loads, this CachedLoader gets no expiry
     * policy and false as its last flag. Returns null when the loader yields no model.
     */
    protected List<RankingsModel> loadMyRankings(Void... params) {
      MyRankingsLoader loader = new MyRankingsLoader();
      List<Long> ranklistIds = new ArrayList<>();
      ranklistIds.add(0L);
      userInfoConfig.setRankingListIds(ranklistIds);
      userInfoConfig.setSpanType(spanType);
      userInfoConfig.setPlayerType(LeaderboardTypes.LeaderboardPlayerType.GLOBAL_PLAYER);

      MyRankingsTypeToken t = new MyRankingsTypeToken();
      UserInfoConfigTypeToken s = new UserInfoConfigTypeToken();
      CachedLoader<MyRankingsModel, UserInfoConfig> cachedLoader = new CachedLoader<>(
          InviteCacheManager.getInstance().getCacheGroup(), loader, null, t, s, false);
      MyRankingsModel myRankingsModel = cachedLoader.load(userInfoConfig);
      if (myRankingsModel != null) {
        return myRankingsModel.getRankings();
      }
      return null;
    }

    /**
     * Runs on the main thread. On success the header shows the rankings and the ranking page load
     * is chained; on null the error layout and toast appear and nothing further is loaded.
     */
    protected void onMyRankingsLoaded(List<RankingsModel> result) {
      super.onPostExecute(result);
      if (result != null) {
        ((InfoCardHeader) headerView).showRank(result, 0);
        // getResources needs the fragment to be attached, so the score suffix is skipped if it was
        // detached while the task ran; the rank itself is still set.
        if (isAdded()) {
          ((InfoCardHeader) headerView).setScoreSuffix(getResources().getString(ResourceUtil
              .getStringId("mario_sdk_default_score_suffix")));
        }
        new PlayerRankingTask().execute();
      } else {
        showLoadError();
      }
    }

  }

  /**
   * 加载所有玩家的信息，并显示List
   */
  final class PlayerRankingTask extends AsyncTask<Void, RankingListModel, RankingListModel> {

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
    }

    @Override
    protected RankingListModel doInBackground(Void... params) {
      return loadPlayerRankings(params);
    }

    @Override
    protected void onPostExecute(RankingListModel result) {
      onPlayersLoaded(result);
    }

    /**
     * Fetches the first page, index 0 with pageSize (10) entries, of high-score list id 0 among
     * global players in the current span, cached with a KeyedMinuteExpiryPolicy.
     */
    protected RankingListModel loadPlayerRankings(Void... params) {

      rankingListConfig.setRankinglistId(0L);
      rankingListConfig.setIndex(0L);
      rankingListConfig.setSize(pageSize);
      rankingListConfig.setScoreType(LeaderboardTypes.LeaderboardScoreType.HIGH_SCORE);
      rankingListConfig.setPlayerType(LeaderboardTypes.LeaderboardPlayerType.GLOBAL_PLAYER);
      rankingListConfig.setSpanType(spanType);

      RankingListLoader loader = new RankingListLoader();

      PlayerRankingListTypeToken t = new PlayerRankingListTypeToken();
      RankingListConfigTypeToken s = new RankingListConfigTypeToken();
      CachedLoader<RankingListModel, RankingListConfig> cachedLoader = new
          CachedLoader<>(InviteCacheManager.getInstance().getCacheGroup(), loader,
              new KeyedMinuteExpiryPolicy(), t, s, true);

      return cachedLoader.load(rankingListConfig);
    }

    /**
     * A null model, or one without players, counts as a load error. The count shown in the header
     * is the size of the whole list, not of this page.
     */
    protected void onPlayersLoaded(RankingListModel result) {
      super.onPostExecute(result);
      if (result != null && result.getPlayers() != null) {
        LogHelper.logLeaderboardAllShown(AccountManager.getInstance().isLoggedIn(), spanType);

        List<PlayerModel> data = result.getPlayers();
        ((InfoCardHeader) headerView).setPlayerCount(
            LeaderboardTypes.LeaderboardPlayerType.GLOBAL_PLAYER,
            result.getWholeListSize());

        // Neighbours are needed only when the user's entry, matched by its id against the
        // uid, sits at index minRank (8) or later in this page. With 10 players and the user at
        // index 9, the top 5 are shown and the neighbours go in the footer. At index 3, or not in
        // the page, all 10 are shown with the logo.
        boolean needNeighbours = false;
        if (AccountManager.getInstance().isLoggedIn()) {
          String uid = AccountStore.getUid();
          for (int i = 0, size = data.size(); i < size; i++) {
            if (String.valueOf(data.get(i).getId()).equals(uid) && i >= minRank) {
              needNeighbours = true;
              break;
            }
          }
          if (needNeighbours) {
            // The subList bound holds because needNeighbours is only set for an index of at least
            // minRank (8), so the page has at least 9 players, more than topCount (5). The footer
            // logo is not shown on this path; NeighboursTask fills the footer instead.
            showList(data.subList(0, topCount));
            new NeighboursTask().execute();
          } else {
            showList(data);
            ((PlayersFooter)footerView).showLogo();
          }
        } else {
          showList(data);
          ((PlayersFooter)footerView).showLogo();
        }

      } else {
        showLoadError();
      }
    }
  }


  /**
   * 加载临近玩家数据，显示在Footer上.
   */
  final class NeighboursTask extends AsyncTask<Void, RankingListModel, RankingListModel> {

    @Override
    protected RankingListModel doInBackground(Void... params) {
      return loadNeighbours(params);
    }

    @Override
    protected void onPostExecute(RankingListModel result) {
      showNeighbours(result);
    }

    /**
     * Asks for the players near the user on high-score list id 0 among global players for the
     * current span; unlike the ranking page it sets no index or size and uses a plain
     * MinuteExpiryPolicy.
     */
    protected RankingListModel loadNeighbours(Void... params) {
      neighboursConfig.setRankinglistId(0L);
      neighboursConfig.setScoreType(LeaderboardTypes.LeaderboardScoreType.HIGH_SCORE);
      neighboursConfig.setPlayerType(LeaderboardTypes.LeaderboardPlayerType.GLOBAL_PLAYER);
      neighboursConfig.setSpanType(spanType);

      NeighboursLoader loader = new NeighboursLoader();

      AllPlayersRankingListTypeToken t = new AllPlayersRankingListTypeToken();
      NeighboursConfigTypeToken s = new NeighboursConfigTypeToken();
      CachedLoader<RankingListModel, NeighboursConfig> cachedLoader = new
          CachedLoader<>(InviteCacheManager.getInstance().getCacheGroup(), loader,
              new MinuteExpiryPolicy(), t, s, true);

      return cachedLoader.load(neighboursConfig);
    }

    /**
     * The footer gets the neighbours together with the rank the header card received from
     * UserInfoTask. A null result leaves the footer as setSpanType cleared it, with neither
     * neighbours nor logo.
     */
    protected void showNeighbours(RankingListModel result) {
      super.onPostExecute(result);
      if (result != null) {
        List<PlayerModel> players = result.getPlayers();
        int currentRank = ((InfoCardHeader) headerView).getRank();
        ((PlayersFooter) footerView).setPlayers(players, currentRank);
      }
    }
  }

}
