package com.brarofen.mariosdk;

import android.content.Context;
import android.content.Intent;

import com.brarofen.account.AccountSettings;
import com.brarofen.mariosdk.account.AccountStore;
import com.brarofen.mariosdk.account.UserHelper;
import com.brarofen.mariosdk.activity.AchievementActivity;
import com.brarofen.mariosdk.activity.InviteActivity;
import com.brarofen.mariosdk.activity.LeaderboardActivity;
import com.brarofen.mariosdk.activity.MarioAccountActivity;
import com.brarofen.mariosdk.activity.UserInfoSettingActivity;
import com.brarofen.mariosdk.api.callback.LoginListener;
import com.brarofen.mariosdk.api.callback.OnAchievementFinishedListener;
import com.brarofen.mariosdk.api.callback.OnAchievementUpdatedListener;
import com.brarofen.mariosdk.api.callback.OnCloudDataLoadedListener;
import com.brarofen.mariosdk.api.callback.OnCloudDataSavedListener;
import com.brarofen.mariosdk.api.callback.OnInviteFinishedListener;
import com.brarofen.mariosdk.api.callback.OnInviteSentListener;
import com.brarofen.mariosdk.api.callback.OnLeaderboardFinishedListener;
import com.brarofen.mariosdk.api.callback.OnLoginFinishedListener;
import com.brarofen.mariosdk.api.callback.OnLogoutFinishedListener;
import com.brarofen.mariosdk.api.callback.OnMessageReceivedListener;
import com.brarofen.mariosdk.api.callback.OnMessageSentListener;
import com.brarofen.mariosdk.api.callback.OnMessageStatusUpdatedListener;
import com.brarofen.mariosdk.api.callback.OnScoreSubmittedListener;
import com.brarofen.mariosdk.api.callback.OnUserInfoSettingFinishedListener;
import com.brarofen.mariosdk.api.callback.WandouAccountListener;
import com.brarofen.mariosdk.api.model.Achievement;
import com.brarofen.mariosdk.api.model.InvitedStatus;
import com.brarofen.mariosdk.api.model.Invitee;
import com.brarofen.mariosdk.api.model.InviteeHistory;
import com.brarofen.mariosdk.api.model.Inviter;
import com.brarofen.mariosdk.api.model.InviterHistory;
import com.brarofen.mariosdk.api.model.MessageList;
import com.brarofen.mariosdk.api.model.MessageStatus;
import com.brarofen.mariosdk.api.model.MessageStatusModel;
import com.brarofen.mariosdk.api.model.WandouMessage;
import com.brarofen.mariosdk.api.model.WandouPlayer;
import com.brarofen.mariosdk.cloud.CloudSaveManager;
import com.brarofen.mariosdk.contacts.ContactsReceiverRegistrar;
import com.brarofen.mariosdk.data.CachedLoader;
import com.brarofen.mariosdk.data.expiry.KeyedMinuteExpiryPolicy;
import com.brarofen.mariosdk.data.loader.MyRankingsLoader;
import com.brarofen.mariosdk.data.loader.RankingListLoader;
import com.brarofen.mariosdk.manager.AccountManager;
import com.brarofen.mariosdk.manager.AchievementManager;
import com.brarofen.mariosdk.manager.BackgroundRegisterManager;
import com.brarofen.mariosdk.manager.InviteCacheManager;
import com.brarofen.mariosdk.manager.InviteManager;
import com.brarofen.mariosdk.manager.ScoreSubmitManager;
import com.brarofen.mariosdk.model.AchievementListModel;
import com.brarofen.mariosdk.model.FriendModel;
import com.brarofen.mariosdk.model.GameFriendsModel;
import com.brarofen.mariosdk.model.InvitationsModel;
import com.brarofen.mariosdk.model.MessageListModel;
import com.brarofen.mariosdk.model.MyRankingsModel;
import com.brarofen.mariosdk.model.RankingListModel;
import com.brarofen.mariosdk.model.RankingsModel;
import com.brarofen.mariosdk.model.ScoreModel;
import com.brarofen.mariosdk.model.config.BaseCacheConfig;
import com.brarofen.mariosdk.model.config.InviteConfig;
import com.brarofen.mariosdk.model.config.RankingListConfig;
import com.brarofen.mariosdk.model.config.UserInfoConfig;
import com.brarofen.mariosdk.net.SDKServerHelper;
import com.brarofen.mariosdk.pay.PayRegistrar;
import com.brarofen.mariosdk.push.PushBootstrap;
import com.brarofen.mariosdk.push.PushManager;
import com.brarofen.mariosdk.utils.ModelConverter;
import com.brarofen.mariosdk.utils.ResourceUtil;
import com.brarofen.mariosdk.utils.UiUtils;
import com.brarofen.mariosdk.view.NotificationView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * What WandouGames hands its calls to: joins the account, score, achievement, invite, message and
 * cloud-save managers and the SDK server requests. Calls that return a server value block, so
 * they must run off the main thread; calls with a listener report on the main thread.
 */
public class MarioSdkCore {

  private final Context appContext;
  private final ExecutorService executor = Executors.newFixedThreadPool(2);
  private MessagePushListener messageListener;

  /**
   * Starts the SDK: resources, the account store and its files' place first (every request reads
   * them), then push, the contacts and pay receivers, and in the background the invite config and
   * the retries of unsent scores and achievements.
   */
  public MarioSdkCore(Context context) {
    appContext = context.getApplicationContext();
    ResourceUtil.init(appContext);
    AccountStore.init(appContext);
    AccountSettings.init(appContext);
    AccountManager.getInstance();
    StoragePaths.sdkDir = new File(appContext.getFilesDir(), "mariosdk").getAbsolutePath();
    PushBootstrap.init(appContext);
    ContactsReceiverRegistrar.register(appContext);
    PayRegistrar.register(appContext);
    executor.execute(new ManagerRefreshRunnable(this));
    executor.execute(new Runnable() {
      @Override
      public void run() {
        ScoreSubmitManager.getInstance().retryPendingScores();
        AchievementManager.getInstance().sync();
        BackgroundRegisterManager.getInstance().start();
      }
    });
  }

  // ---- account ----

  /** Gives AccountManager the LoginCallback (which logs each login) and opens the login screen. */
  public void registerAccountCallback() {
    AccountManager.getInstance().setLoginCallback(new LoginCallback(this));
    login(null);
  }

  public void login(OnLoginFinishedListener listener) {
    MarioAccountActivity.setLoginListener(listener);
    AccountManager.getInstance().login(null);
  }

  public void logout(OnLogoutFinishedListener listener) {
    AccountManager.getInstance().logout(listener);
  }

  public void addLoginListener(LoginListener listener) {
    AccountManager.getInstance().addLoginListener(listener);
  }

  public void removeLoginListener(LoginListener listener) {
    AccountManager.getInstance().removeLoginListener(listener);
  }

  public void addAccountListener(WandouAccountListener listener) {
    AccountManager.getInstance().addAccountListener(listener);
  }

  public void removeAccountListener(WandouAccountListener listener) {
    AccountManager.getInstance().removeAccountListener(listener);
  }

  /** The signed-in player as the account store holds it. */
  public WandouPlayer getLocalPlayer() {
    return ModelConverter.toPlayer(UserHelper.getUid(), AccountStore.getAvatar(),
        AccountStore.getNickname());
  }

  /** A token for this player, valid for duration seconds (the server's default when not above 0). */
  public String getToken(long duration) {
    return SDKServerHelper.fetchToken(duration);
  }

  public boolean verifyToken(String uid, String token) {
    Boolean valid = SDKServerHelper.getBoolean(uid, token);
    return valid != null && valid;
  }

  // ---- screens ----

  private void start(Class<?> activity) {
    Intent intent = new Intent(appContext, activity);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    appContext.startActivity(intent);
  }

  public void openInvite(OnInviteFinishedListener listener) {
    InviteActivity.setFinishedListener(listener);
    start(InviteActivity.class);
  }

  public void openAchievements(OnAchievementFinishedListener listener) {
    AchievementActivity.setFinishedListener(listener);
    start(AchievementActivity.class);
  }

  public void openUserInfoSetting(OnUserInfoSettingFinishedListener listener) {
    UserInfoSettingActivity.addFinishedListener(listener);
    start(UserInfoSettingActivity.class);
  }

  public void openLeaderboard(OnLeaderboardFinishedListener listener) {
    LeaderboardActivity.setFinishedListener(listener);
    start(LeaderboardActivity.class);
  }

  public void showNotification(Context context, int icon, String title, String content) {
    NotificationView.show(context, icon, title, content);
  }

  // ---- friends and invites ----

  public List<FriendModel> getGameFriends(long start, long length) {
    GameFriendsModel model = SDKServerHelper.getGameFriends(start, length);
    return model == null || model.getError() != 0 ? null : model.getPlayers();
  }

  public List<FriendModel> getInvitationFriends(long start, long length) {
    InviteConfig config = new InviteConfig(BaseCacheConfig.CacheKey.INVITE_LIST);
    config.setIndex(start);
    config.setSize(length);
    InvitationsModel model = InviteManager.getInstance().getInvitations(config, false);
    return model == null ? null : model.getFriends();
  }

  public List<Inviter> getInviters() {
    return BackgroundRegisterManager.getInstance().getInviters();
  }

  public List<InviteeHistory> getInviteeHistory(long start, long length, InvitedStatus status) {
    return InviteManager.getInstance().getInviteeHistory(start, length, status);
  }

  public List<InviterHistory> getInviterHistory(long start, long length) {
    return InviteManager.getInstance().getInviterHistory(start, length);
  }

  public void sendInvite(Invitee invitee, OnInviteSentListener listener) {
    if (!AccountManager.getInstance().isLoggedIn()) {
      if (listener != null) {
        UiUtils.post(new InviteSentNotLoginNotifier(this, listener, invitee));
      }
      return;
    }
    executor.execute(new InviteSendTask(this, invitee, listener));
  }

  // ---- achievements ----

  public void setAchievementProgress(String achievementId, long steps) {
    AchievementManager.getInstance().increase(achievementId, steps);
  }

  public void setAchievementProgressAsync(String achievementId, long steps,
      OnAchievementUpdatedListener listener) {
    AchievementManager.getInstance().increase(achievementId, steps, listener);
  }

  /** Reveals the achievement (WandouGames.revealAchievement). */
  public void revealAchievement(String achievementId) {
    AchievementManager.getInstance().reveal(achievementId);
  }

  public void revealAchievementAsync(String achievementId, OnAchievementUpdatedListener listener) {
    AchievementManager.getInstance().reveal(achievementId, listener);
  }

  /** Unlocks the achievement (WandouGames.unlockAchievement). */
  public void unlockAchievement(String achievementId) {
    AchievementManager.getInstance().unlock(achievementId);
  }

  public void unlockAchievementAsync(String achievementId, OnAchievementUpdatedListener listener) {
    AchievementManager.getInstance().unlock(achievementId, listener);
  }

  public List<Achievement> getAchievements() {
    return toAchievements(SDKServerHelper.getAchievements(null, null));
  }

  public List<Achievement> getAchievementsPage(long start, long length) {
    return toAchievements(SDKServerHelper.getAchievements(null, null, start, length));
  }

  private static List<Achievement> toAchievements(AchievementListModel model) {
    if (model == null || model.getError() != 0 || model.getAchievements() == null) {
      return null;
    }
    return new ArrayList<Achievement>(model.getAchievements());
  }

  // ---- scores ----

  /** Submits in the background; a failed score is kept and sent again with the next one. */
  public void submitScore(final long leaderboardId, final double score) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        doSubmit(leaderboardId, score, true, new ScoreSubmitListenerWrapper(MarioSdkCore.this, null));
      }
    });
  }

  /** Submits once and reports; not signed in is a failure. */
  public void submitScoreAsync(long leaderboardId, double score, OnScoreSubmittedListener listener) {
    if (!AccountManager.getInstance().isLoggedIn()) {
      if (listener != null) {
        UiUtils.post(new ScoreNotLoginFailure(this, listener, leaderboardId, score));
      }
      return;
    }
    executor.execute(new OneShotScoreSubmitTask(this, leaderboardId, score,
        new ScoreSubmitListenerWrapper(this, listener)));
  }

  void doSubmit(long leaderboardId, double score, boolean saveOnFailed,
      OnScoreSubmittedListener listener) {
    ScoreSubmitManager.getInstance().submitScore(new ScoreModel(leaderboardId, score), saveOnFailed,
        listener);
  }

  /** A new score makes the cached ranking lists of that leaderboard stale. */
  void expireRankingLists(long leaderboardId) {
    InviteCacheManager.getInstance().clearPendingKeys(leaderboardId);
  }

  /** The current player's ranking on the config's leaderboard, or null. */
  public RankingsModel getRankings(UserInfoConfig config) {
    CachedLoader<MyRankingsModel, UserInfoConfig> loader = new CachedLoader<MyRankingsModel, UserInfoConfig>(
        InviteCacheManager.getInstance().getCacheGroup(), new MyRankingsLoader(), null,
        new MyRankingsTypeToken(this), new UserInfoConfigTypeToken(this), false);
    MyRankingsModel model = loader.load(config);
    if (model == null || model.getError() != 0 || model.getRankings() == null
        || model.getRankings().isEmpty()) {
      return null;
    }
    for (RankingsModel rankings : model.getRankings()) {
      if (config.getRankingListIds() != null
          && config.getRankingListIds().contains(rankings.getRankingListId())) {
        return rankings;
      }
    }
    return model.getRankings().get(0);
  }

  public RankingListModel getRankingList(RankingListConfig config) {
    CachedLoader<RankingListModel, RankingListConfig> loader = new CachedLoader<RankingListModel, RankingListConfig>(
        InviteCacheManager.getInstance().getCacheGroup(), new RankingListLoader(),
        new KeyedMinuteExpiryPolicy(), new RankingListTypeToken(this),
        new RankingListConfigTypeToken(this), true);
    RankingListModel model = loader.load(config);
    return model == null || model.getError() != 0 ? null : model;
  }

  // ---- messages ----

  public void sendMessage(WandouMessage message, OnMessageSentListener listener) {
    if (!AccountManager.getInstance().isLoggedIn()) {
      if (listener != null) {
        UiUtils.post(new MessageSentNotLoginNotifier(this, listener, message));
      }
      return;
    }
    PushManager.getInstance().sendMessage(message, listener);
  }

  public MessageList getMessages(long start, long length, MessageStatus status) {
    MessageListModel model = SDKServerHelper.getMessageList(start, length, status);
    return model == null || model.getError() != 0 ? null : new MessageListWrapper(this, model);
  }

  public void updateMessageStatus(List<MessageStatusModel> statuses,
      OnMessageStatusUpdatedListener listener) {
    if (!AccountManager.getInstance().isLoggedIn()) {
      if (listener != null) {
        UiUtils.post(new MessageStatusNotLoginNotifier(this, listener, statuses));
      }
      return;
    }
    if (statuses == null || statuses.isEmpty()) {
      if (listener != null) {
        UiUtils.post(new MessageStatusParamsErrorNotifier(this, listener, statuses));
      }
      return;
    }
    PushManager.getInstance().updateMessageStatus(statuses, listener);
  }

  /** SDK messages arriving over the push connection go to the listener; this turns push on. */
  public void registerMessageListener(OnMessageReceivedListener listener) {
    messageListener = new MessagePushListener(listener);
    PushManager.getInstance().setListener(messageListener);
    PushBootstrap.setEnabled(appContext, true);
  }

  public void unregisterMessageListener(OnMessageReceivedListener listener) {
    if (messageListener != null && messageListener.listener == listener) {
      PushManager.getInstance().removeListener(messageListener);
      messageListener = null;
      PushBootstrap.setEnabled(appContext, false);
    }
  }

  // ---- cloud save ----

  public void saveCloudData(String key, byte[] data, OnCloudDataSavedListener listener) {
    CloudSaveManager.getInstance().save(key, data, listener);
  }

  public void loadCloudData(String key, OnCloudDataLoadedListener listener) {
    CloudSaveManager.getInstance().load(key, listener);
  }

  /** Takes the server's copy from the last conflict as the local one. */
  public void resolveConflict(String key) {
    CloudSaveManager.getInstance().resolveConflict(key);
  }
}
