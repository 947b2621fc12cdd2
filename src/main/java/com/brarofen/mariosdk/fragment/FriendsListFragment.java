/*
 * Shows the friends leaderboard for the chosen time span, with invitations and paging in the
 * footer. Every span change runs through setSpanType, which clears the list, header card and
 * invites, then calls checkLoginAndLoad. Logged out, only a login card is placed in the centre
 * area and nothing is fetched. Logged in, MyRankingTask loads the user's friend rankings, then
 * FriendsRankingTask the first 10 friends, then InviteTask the invitations. Load-more clicks in
 * the footer reach onClick, which checks totalCount from the last page response and starts
 * MoreFriendsTask to append 5 more rows.
 */
package com.brarofen.mariosdk.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.mariosdk.adapter.BaseListAdapter;
import com.brarofen.mariosdk.adapter.LeaderboardListAdapter;
import com.brarofen.mariosdk.data.CachedLoader;
import com.brarofen.mariosdk.data.loader.MyRankingsLoader;
import com.brarofen.mariosdk.data.loader.RankingListLoader;
import com.brarofen.mariosdk.data.expiry.KeyedMinuteExpiryPolicy;
import com.brarofen.mariosdk.manager.AccountManager;
import com.brarofen.mariosdk.manager.InviteCacheManager;
import com.brarofen.mariosdk.manager.InviteManager;
import com.brarofen.mariosdk.model.FriendModel;
import com.brarofen.mariosdk.model.InvitationsModel;
import com.brarofen.mariosdk.model.LeaderboardTypes;
import com.brarofen.mariosdk.model.MyRankingsModel;
import com.brarofen.mariosdk.model.PlayerModel;
import com.brarofen.mariosdk.model.RankingListModel;
import com.brarofen.mariosdk.model.RankingsModel;
import com.brarofen.mariosdk.model.config.BaseCacheConfig;
import com.brarofen.mariosdk.model.config.InviteConfig;
import com.brarofen.mariosdk.model.config.RankingListConfig;
import com.brarofen.mariosdk.model.config.UserInfoConfig;
import com.brarofen.mariosdk.utils.LogHelper;
import com.brarofen.mariosdk.utils.ResourceUtil;
import com.brarofen.mariosdk.utils.UiUtils;
import com.brarofen.mariosdk.view.FriendsFooter;
import com.brarofen.mariosdk.view.InfoCardHeader;
import com.brarofen.mariosdk.view.RequestLoginCard;
import com.brarofen.mariosdk.view.SearchFriendsCard;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友排行和邀请页面。
 */
public class FriendsListFragment extends BaseLeaderboardListFragment implements View.OnClickListener,
    InfoCardHeader.SpanTypeListener {

  /**
   * Size of the whole friends list as reported by the latest page response; it starts at 0, so
   * before the first page arrives every load-more click only shows the last-page toast.
   */
  private long totalCount;
  private RequestLoginCard loginCard;
  /**
   * Created once, the first time the list reports zero friends, and added to the header.
   */
  private SearchFriendsCard searchCard;

  private UserInfoConfig userInfoConfig = new UserInfoConfig(BaseCacheConfig.CacheKey.USER_INFO);

  /**
   * The first page and the load-more pages use separate config objects under the same RANK_LIST
   * key; each task writes index and size into its own object before loading.
   */
  private RankingListConfig friendsRankingConfig = new RankingListConfig(
      BaseCacheConfig.CacheKey.RANK_LIST);
  private RankingListConfig friendsListConfig = new RankingListConfig(
      BaseCacheConfig.CacheKey.RANK_LIST);
  private InviteConfig inviteConfig = new InviteConfig(
      BaseCacheConfig.CacheKey.INVITE_LIST);

  @Override
  protected View createHeaderView() {
    return createInfoCard();
  }

  @Override
  protected View createFooterView() {
    return createFriendsFooter();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = super.onCreateView(inflater, container, savedInstanceState);
    // In landscape the span starts at LAST_WEEK and loading starts at once; this has to run after
    // super.onCreateView, which builds the header and footer that setSpanType casts.
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      setSpanType(LeaderboardTypes.LeaderboardSpanType.LAST_WEEK);
    }
    return v;
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  /**
   * Logged out: the login card is created once and put in the centre area with the spinner hidden,
   * since nothing loads; a later call while still logged out changes nothing. Logged in: the card
   * is hidden and the task chain starts.
   */
  private void checkLoginAndLoad() {
    boolean loggedIn = AccountManager.getInstance().isLoggedIn();
    if (!loggedIn) {
      if (loginCard == null) {
        loginCard = RequestLoginCard.create(getActivity());
        loginCard.setActivity(getActivity());
        loginCard.setAccountListener(new AccountLoginListener());
        progressBar.setVisibility(View.INVISIBLE);
        centerContentLayout.addView(loginCard);
      }
    } else {
      if (loginCard != null) {
        loginCard.setVisibility(View.GONE);
      }
      new MyRankingTask().execute();
    }
  }


  public FriendsListFragment(Context context,
      LeaderboardTypes.LeaderboardSpanType spanType) {
    super(context, spanType);
  }

  protected InfoCardHeader createInfoCard() {
    InfoCardHeader cardHeader = InfoCardHeader.inflateInfoCardHeader(getActivity());
    cardHeader.setSpanTypeListener(this);
    return cardHeader;
  }

  protected FriendsFooter createFriendsFooter() {
    return FriendsFooter.inflateFriendsFooter(getActivity());
  }

  @Override
  protected BaseListAdapter createAdapter() {
    return new LeaderboardListAdapter(context);
  }

  /**
   * Needs the view created, since it casts headerView and footerView. The load-more listener is
   * registered again on every call, pointing the footer at onClick here.
   */
  @Override
  public void setSpanType(LeaderboardTypes.LeaderboardSpanType spanType) {
    super.setSpanType(spanType);
    ((InfoCardHeader) headerView).hideCard();
    ((InfoCardHeader) headerView).setContext(getActivity());
    ((FriendsFooter) footerView).hideInvites();
    ((FriendsFooter) footerView).setLoadMoreListener(this);
    checkLoginAndLoad();
  }

  @Override
  public void onClick(View v) {
    // Example: with 10 rows loaded and totalCount 23, a click fetches 5 rows from index 10; once
    // the adapter holds 23 rows, clicks only show the last-page toast.
    if (adapter.getCount() < totalCount) {
      new MoreFriendsTask().execute();
    } else {
      UiUtils.showToastRes(ResourceUtil.getStringId("mario_sdk_toast_last_page"));
    }
  }

  @Override
  public void onSpanTypeSelected(LeaderboardTypes.LeaderboardSpanType spanType) {
    setSpanType(spanType);
  }

  final class MyRankingTask extends AsyncTask<Void, Void, List<RankingsModel>> {

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      progressBar.setVisibility(View.VISIBLE);
    }


    @Override
    protected List<RankingsModel> doInBackground(Void... params) {
      return loadMyRanking(params);
    }

    @Override
    protected void onPostExecute(List<RankingsModel> result) {
      onMyRankingLoaded(result);
    }

    /**
     * Same request as the global page but for FRIENDS_PLAYER, with its own type tokens, no expiry
     * policy and false as the last flag; returns null when no model comes back.
     */
    protected List<RankingsModel> loadMyRanking(Void... params) {
      MyRankingsLoader loader = new MyRankingsLoader();
      List<Long> ranklistIds = new ArrayList<>();
      ranklistIds.add(0L);
      userInfoConfig.setRankingListIds(ranklistIds);
      userInfoConfig.setSpanType(spanType);
      userInfoConfig.setPlayerType(LeaderboardTypes.LeaderboardPlayerType.FRIENDS_PLAYER);

      FriendsMyRankingsTypeToken t = new FriendsMyRankingsTypeToken();
      FriendsUserInfoConfigTypeToken s = new FriendsUserInfoConfigTypeToken();
      CachedLoader<MyRankingsModel, UserInfoConfig> cachedLoader = new CachedLoader<>(
          InviteCacheManager.getInstance().getCacheGroup(), loader, null, t, s, false);
      MyRankingsModel myRankingsModel = cachedLoader.load(userInfoConfig);
      if (myRankingsModel != null) {
        return myRankingsModel.getRankings();
      }
      return null;
    }

    /**
     * On success the header card is shown and FriendsRankingTask starts; on null the error is
     * shown and nothing further loads. The suffix is set only when attached, since getResources
     * requires an attached fragment.
     */
    protected void onMyRankingLoaded(List<RankingsModel> result) {
      super.onPostExecute(result);
      if (result != null) {
        ((InfoCardHeader) headerView).showRank(result, 0);
        if (isAdded()) {
          ((InfoCardHeader) headerView).setScoreSuffix(getResources().getString(ResourceUtil
              .getStringId("mario_sdk_default_score_suffix")));
        }
        new FriendsRankingTask().execute();
      } else {
        showLoadError();
      }
    }
  }

  final class FriendsRankingTask extends AsyncTask<Void, RankingListModel, RankingListModel> {

    @Override
    protected RankingListModel doInBackground(Void... params) {
      return loadFriendsRanking(params);
    }

    @Override
    protected void onPostExecute(RankingListModel result) {
      onFriendsRankingLoaded(result);
    }

    /**
     * First page: index 0 with 10 entries of high-score list id 0 among friends in the current
     * span.
     */
    protected RankingListModel loadFriendsRanking(Void... params) {
      RankingListLoader loader = new RankingListLoader();
      friendsRankingConfig.setRankinglistId(0L);
      friendsRankingConfig.setIndex(0L);
      friendsRankingConfig.setSize(10L);
      friendsRankingConfig.setScoreType(LeaderboardTypes.LeaderboardScoreType.HIGH_SCORE);
      friendsRankingConfig.setPlayerType(LeaderboardTypes.LeaderboardPlayerType.FRIENDS_PLAYER);
      friendsRankingConfig.setSpanType(spanType);

      FriendsRankingListTypeToken t = new FriendsRankingListTypeToken();
      FriendsRankingConfigTypeToken s = new FriendsRankingConfigTypeToken();
      CachedLoader<RankingListModel, RankingListConfig> cachedLoader = new
          CachedLoader<>(InviteCacheManager.getInstance().getCacheGroup(), loader,
              new KeyedMinuteExpiryPolicy(), t, s, true);

      return cachedLoader.load(friendsRankingConfig);
    }

    /**
     * A null result shows the load error; a model without players shows neither a list nor an
     * error, and invitations are not loaded.
     */
    protected void onFriendsRankingLoaded(RankingListModel result) {
      super.onPostExecute(result);
      if (result != null) {
        List<PlayerModel> players = result.getPlayers();
        if (players != null) {
          showList(players);
          totalCount = result.getWholeListSize();
          LogHelper.logLeaderboardFriendsShown(AccountManager.getInstance().isLoggedIn(),
              spanType, totalCount);
          // With friends, the header shows their count; with none, the header switches to its
          // no-friends title and gets a search card, added only once across reloads.
          if (totalCount != 0) {
            ((InfoCardHeader) headerView).setPlayerCount(
                LeaderboardTypes.LeaderboardPlayerType.FRIENDS_PLAYER, totalCount);
          } else {
            ((InfoCardHeader) headerView).showNoFriendsTitle();
            if (searchCard == null) {
              searchCard = SearchFriendsCard.create(getActivity());
              ((InfoCardHeader) headerView).addView(searchCard);
            }
          }
          ((FriendsFooter) footerView).hideLoading();
          // Invitations load only after the first friends page arrives with players, and are shown
          // in the vertical layout.
          new InviteTask(FriendsFooter.InviteShowType.VERTICAL).execute();
        }
      } else {
        showLoadError();
      }
    }
  }

  final class MoreFriendsTask extends AsyncTask<Void, RankingListModel, RankingListModel> {

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      ((FriendsFooter) footerView).showLoading();
    }

    @Override
    protected RankingListModel doInBackground(Void... params) {
      return loadMoreFriends(params);
    }

    @Override
    protected void onPostExecute(RankingListModel result) {
      onMoreFriendsLoaded(result);
    }

    protected RankingListModel loadMoreFriends(Void... params) {
      RankingListLoader loader = new RankingListLoader();
      friendsListConfig.setRankinglistId(0L);
      // The next page starts right after the rows already in the adapter: with 10 rows the request
      // is index 10, size 5.
      friendsListConfig.setIndex((long) adapter.getCount());
      friendsListConfig.setSize(5L);
      friendsListConfig.setScoreType(LeaderboardTypes.LeaderboardScoreType.HIGH_SCORE);
      friendsListConfig.setPlayerType(LeaderboardTypes.LeaderboardPlayerType.FRIENDS_PLAYER);
      friendsListConfig.setSpanType(spanType);

      RankingListTypeToken t = new RankingListTypeToken(this);
      MoreFriendsConfigTypeToken s = new MoreFriendsConfigTypeToken(this);
      CachedLoader<RankingListModel, RankingListConfig> cachedLoader = new
          CachedLoader<>(InviteCacheManager.getInstance().getCacheGroup(), loader,
              new KeyedMinuteExpiryPolicy(), t, s, true);

      return cachedLoader.load(friendsListConfig);
    }

    /**
     * totalCount is refreshed from each page. The footer's loading indicator is hidden whether or
     * not the page arrived, and a failed page shows no error.
     */
    protected void onMoreFriendsLoaded(RankingListModel result) {
      super.onPostExecute(result);
      if (result != null) {
        List<PlayerModel> players = result.getPlayers();
        if (players != null) {
          totalCount = result.getWholeListSize();
          appendList(players);
        }
      }
      ((FriendsFooter) footerView).hideLoading();
    }
  }

  private final class InviteTask extends AsyncTask<Void, Void, List<FriendModel>> {
    /**
     * Layout the footer uses for the invitations once they load.
     */
    private FriendsFooter.InviteShowType showType;

    public InviteTask(FriendsFooter.InviteShowType showType) {
      super();
      this.showType = showType;
    }

    @Override
    protected List<FriendModel> doInBackground(Void... params) {
      return loadInvitations(params);
    }

    @Override
    protected void onPostExecute(List<FriendModel> result) {
      showInvitations(result);
    }

    /**
     * Runs on the background thread: friend ids are loaded through InviteManager before the first
     * 10 invitations are requested; returns null when no model comes back.
     */
    protected List<FriendModel> loadInvitations(Void... params) {
      InviteManager.getInstance().loadFriendIds();

      inviteConfig.setIndex(0L);
      inviteConfig.setSize(10L);
      InvitationsModel model = InviteManager.getInstance().getInvitations(inviteConfig, false);
      return model != null ? model.getFriends() : null;
    }

    /**
     * A null result leaves the invites hidden, as setSpanType left them.
     */
    protected void showInvitations(List<FriendModel> result) {
      super.onPostExecute(result);
      if (result != null) {
        ((FriendsFooter) footerView).showInvites(result, showType);
      }
    }
  }
}
