/*
 * Public entry point of the game SDK. Builder checks the app key and security key, stores them
 * together with device and package details in SdkConfig, and then constructs WandouGames. The
 * constructor saves the application context in a static field and creates the MarioSdkCore that
 * most methods delegate to. Instance methods wrap that core for login, invites, achievements,
 * leaderboards, messages, cloud saves and tokens, and convert internal models to API types through
 * ModelConverter where needed. Builder.create must run first, since getAppContext stays null until
 * the constructor has run.
 */
package com.brarofen.mariosdk.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.brarofen.base.config.ContextConfig;
import com.brarofen.mariosdk.MarioSdkCore;
import com.brarofen.mariosdk.activity.MiniProfileActivity;
import com.brarofen.mariosdk.api.callback.LoginListener;
import com.brarofen.mariosdk.api.callback.OnAchievementFinishedListener;
import com.brarofen.mariosdk.api.callback.OnAchievementUpdatedListener;
import com.brarofen.mariosdk.api.callback.OnCheckLoginCompletedListener;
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
import com.brarofen.mariosdk.api.callback.OnPlayerMiniProfileFinishedListener;
import com.brarofen.mariosdk.api.callback.OnScoreSubmittedListener;
import com.brarofen.mariosdk.api.callback.OnUserInfoSettingFinishedListener;
import com.brarofen.mariosdk.api.callback.WandouAccountListener;
import com.brarofen.mariosdk.api.exception.LeaderboardException;
import com.brarofen.mariosdk.api.model.Achievement;
import com.brarofen.mariosdk.api.model.InvitedStatus;
import com.brarofen.mariosdk.api.model.Invitee;
import com.brarofen.mariosdk.api.model.InviteeHistory;
import com.brarofen.mariosdk.api.model.Inviter;
import com.brarofen.mariosdk.api.model.InviterHistory;
import com.brarofen.mariosdk.api.model.MessageList;
import com.brarofen.mariosdk.api.model.MessageStatus;
import com.brarofen.mariosdk.api.model.MessageStatusModel;
import com.brarofen.mariosdk.api.model.PlayerMiniPofileModel;
import com.brarofen.mariosdk.api.model.Ranking;
import com.brarofen.mariosdk.api.model.RankingList;
import com.brarofen.mariosdk.api.model.WandouMessage;
import com.brarofen.mariosdk.api.model.WandouPlayer;
import com.brarofen.mariosdk.manager.AccountManager;
import com.brarofen.mariosdk.model.FriendModel;
import com.brarofen.mariosdk.model.RankingListModel;
import com.brarofen.mariosdk.model.RankingsModel;
import com.brarofen.mariosdk.model.config.BaseCacheConfig;
import com.brarofen.mariosdk.model.config.RankingListConfig;
import com.brarofen.mariosdk.model.config.UserInfoConfig;
import com.brarofen.mariosdk.utils.DebugLogger;
import com.brarofen.mariosdk.utils.ModelConverter;
import com.brarofen.mariosdk.utils.SdkConfig;
import com.brarofen.udid.UDIDUtil;

import java.util.ArrayList;
import java.util.List;

public class WandouGames {

  private static final String TAG = DebugLogger.getTag(WandouGames.class);

  /**
   * Static so that getAppContext works without an instance. It holds the application context
   * rather than the context given to the Builder.
   */
  private static Context context;

  /**
   * Core that carries out the SDK's work; each instance creates its own in the constructor.
   */
  private final MarioSdkCore wandouGamesImpl;

  /**
   * Upper bound on the length argument of getRankingList.
   */
  private static final int MAX_LIST_LENGTH = 100;

  /**
   * Sets the static context and ContextConfig before building the core, so both are in place when
   * MarioSdkCore is constructed; the core itself receives the original context.
   */
  private WandouGames(Context context) {
    WandouGames.context = context.getApplicationContext();
    ContextConfig.setAppContext(WandouGames.context);

    wandouGamesImpl = new MarioSdkCore(context);
  }

  /**
   * Returns null until a WandouGames has been created through Builder.create.
   */
  public static Context getAppContext() {
    return context;
  }

  /**
   * Synchronous check answered from AccountManager's current state; the overload below reports
   * through a listener instead.
   */
  public boolean isLoginned() {
    return AccountManager.getInstance().isLoggedIn();
  }

  /**
   * Asynchronous form: AccountManager runs the check and reports the answer to the listener.
   */
  public void isLoginned(OnCheckLoginCompletedListener listener) {
    AccountManager.getInstance().checkLogin(listener);
  }

  /**
   * Same as {@link #login()}.
   */
  @Deprecated
  public void showLoginActivity() {
    wandouGamesImpl.registerAccountCallback();
  }

  /**
   * Same as {@link #login(OnLoginFinishedListener)}.
   * @param listener
   */
  @Deprecated
  public void showLoginActivity(OnLoginFinishedListener listener) {
    wandouGamesImpl.login(listener);
  }

  /**
   * Unlike login(listener), this only registers the core's account callback and passes no
   * listener.
   */
  public void login() {
    wandouGamesImpl.registerAccountCallback();
  }

  /**
   * @param listener
   */
  public void login(OnLoginFinishedListener listener) {
    wandouGamesImpl.login(listener);
  }

  /**
   * @param listener
   */
  public void logout(OnLogoutFinishedListener listener) {
    wandouGamesImpl.logout(listener);
  }

  /**
   * @param listener
   */
  @Deprecated
  public void addLoginListener(LoginListener listener) {
    wandouGamesImpl.addLoginListener(listener);
  }

  /**
   * @param listener
   */
  @Deprecated
  public void removeLoginListener(LoginListener listener) {
    wandouGamesImpl.removeLoginListener(listener);
  }

  /**
   * @param listener
   */
  public void addWandouAccountListener(WandouAccountListener listener) {
    // The core keeps account listeners; remove one with removeWandouAccountListener when it is no
    // longer needed.
    wandouGamesImpl.addAccountListener(listener);
  }

  /**
   * @param listener
   */
  public void removeWandouAccountListener(WandouAccountListener listener) {
    wandouGamesImpl.removeAccountListener(listener);
  }

  /**
   * @param listener
   */
  public void startInviteActivity(OnInviteFinishedListener listener) {
    wandouGamesImpl.openInvite(listener);
  }

  /**
   * get the friends of current player,
   * @param start the first index to fetch data
   * @param length the max length of the data
   * @return the list of friends, or null if there are no friends
   */
  public List<WandouPlayer> getFriends(long start, long length) {
    // A null result and an empty result from the core both map to null. For example, three models
    // yield a new list of three players in the same order.
    List<WandouPlayer> result = null;
    List<FriendModel> models = wandouGamesImpl.getGameFriends(start, length);
    if (models != null && models.size() != 0) {
      result = new ArrayList<WandouPlayer>();
      for (FriendModel friend : models) {
        result.add(ModelConverter.toFriendPlayer(friend));
      }
    }
    return result;
  }

  /**
   * get the list of invitees of current player
   * @param start the first index to fetch data
   * @param length the max length of the data
   * @return the list of invitees, or null if there are no invitees
   */
  public List<Invitee> getAvailablesInvitees(long start, long length) {
    // Same shape as getFriends, but it reads invitation friends and converts each one to an
    // Invitee.
    List<Invitee> result = null;
    List<FriendModel> models = wandouGamesImpl.getInvitationFriends(start, length);
    if (models != null && !models.isEmpty()) {
      result = new ArrayList<Invitee>();
      for (FriendModel friend : models) {
        result.add(ModelConverter.toInvitee(friend));
      }
    }
    return result;
  }

  /**
   * get the list of invitees of current player
   * @param start the first index to fetch data
   * @param length the max length of the data
   * @return the list of invitees,
   *        or null if there are no invitees
   * @deprecated same as getAvailablesInvitees(long start, long length)
   */
  @Deprecated
  public List<Invitee> getInvitees(long start, long length) {
    // The body matches getAvailablesInvitees line for line.
    List<Invitee> result = null;
    List<FriendModel> models = wandouGamesImpl.getInvitationFriends(start, length);
    if (models != null && !models.isEmpty()) {
      result = new ArrayList<Invitee>();
      for (FriendModel friend : models) {
        result.add(ModelConverter.toInvitee(friend));
      }
    }
    return result;
  }

  /**
   * get the list of inviters of current player
   * @return the list of inviters
   */
  public List<Inviter> getInviters() {
    // Passed straight through, so the empty-to-null mapping used by the friend lists does not
    // apply here.
    return wandouGamesImpl.getInviters();
  }

  /**
   * start, length and status go to the core as given.
   */
  public List<InviteeHistory> getInviteeHistory(long start, long length, InvitedStatus status) {
    return wandouGamesImpl.getInviteeHistory(start, length, status);
  }

  public List<InviterHistory> getInviterHistory(long start, long length) {
    return wandouGamesImpl.getInviterHistory(start, length);
  }

  /**
   * invite someone to install the game
   * @param player the one who to be invited
   * @param listener
   * @see Invitee
   */
  public void inviteFriend(Invitee player, OnInviteSentListener listener) {
    wandouGamesImpl.sendInvite(player, listener);
  }

  /**
   * Achievement actions come in pairs: a plain call to the core's non-async method, and a OneShot
   * call that uses the core's async method and reports to a listener.
   */
  public void increaseAchievement(String achievementId, long steps) {
    wandouGamesImpl.setAchievementProgress(achievementId, steps);
  }

  public void increaseAchievementOneShot(String achievementId, long steps,
      OnAchievementUpdatedListener listener) {
    wandouGamesImpl.setAchievementProgressAsync(achievementId, steps, listener);
  }

  public void revealAchievement(String achievementId) {
    wandouGamesImpl.revealAchievement(achievementId);
  }

  public void revealAchievementOneShot(String achievementId, OnAchievementUpdatedListener listener) {
    wandouGamesImpl.revealAchievementAsync(achievementId, listener);
  }

  public void unlockAchievement(String achievementId) {
    wandouGamesImpl.unlockAchievement(achievementId);
  }

  public void unlockAchievementOneShot(String achievementId, OnAchievementUpdatedListener listener) {
    wandouGamesImpl.unlockAchievementAsync(achievementId, listener);
  }

  /**
   * get the list of achievements of current player
   * @return the list of achievements
   */
  public List<Achievement> getCurrentPlayerAchievements() {
    // Fetches the whole list in one call; the overload below asks the core for one page by start
    // and len.
    return wandouGamesImpl.getAchievements();
  }

  /**
   * get the list of achievements of current player
   * @param start the first index to fetch data
   * @param len the max length of the data
   * @return the list of achievements
   */
  public List<Achievement> getCurrentPlayerAchievements(long start, long len) {
    return wandouGamesImpl.getAchievementsPage(start, len);
  }

  /**
   * Takes no listener and calls the core's submitScore directly; submitScoreOneShot routes through
   * submitScoreAsync with a listener instead.
   */
  public void submitScore(long leaderboardId, double score) {
    wandouGamesImpl.submitScore(leaderboardId, score);
  }

  public void submitScoreOneShot(long leaderboardId, double score,
      OnScoreSubmittedListener listener) {
    wandouGamesImpl.submitScoreAsync(leaderboardId, score, listener);
  }

  /**
   * Validates params, fills a UserInfoConfig keyed USER_INFO from them, fetches rankings from the
   * core, and merges the result with the local player's info for the requested score type.
   */
  public Ranking getCurrentPlayerRanking(RankingListParams params) throws LeaderboardException {
    // Options are checked in turn, score type, then span, then player type, and the first null one
    // ends the call with its own message.
    if (params.getScoreType() == null) {
      throw new LeaderboardException("must set score type!");
    }
    if (params.getSpanType() == null) {
      throw new LeaderboardException("must set span type!");
    }
    if (params.getPlayerType() == null) {
      throw new LeaderboardException("must set player type!");
    }
    UserInfoConfig config = new UserInfoConfig(BaseCacheConfig.CacheKey.USER_INFO);
    ModelConverter.applyUserInfoParams(params, config);
    RankingsModel rankingsModel = wandouGamesImpl.getRankings(config);
    // getCurrentPlayerInfo supplies the player side, so the result pairs the local player with the
    // fetched rankings.
    return ModelConverter.toRankingFromModel(getCurrentPlayerInfo(),
        rankingsModel, params.getScoreType());
  }

  /**
   * @param start begin from 0
   * @param length max value is 100
   * @param params rankingList params
   * @return rankingList
   * @throws LeaderboardException
   */
  public RankingList getRankingList(long start, long length, RankingListParams params)
      throws LeaderboardException {
    // Bounds are checked first. For example, start 0 with length 100 passes, while start -1 or
    // length 101 throws before params are examined.
    if (start < 0) {
      throw new LeaderboardException("start can not be negative!");
    }
    if (length > MAX_LIST_LENGTH) {
      throw new LeaderboardException("length can not larger than 100");
    }
    if (params.getScoreType() == null) {
      throw new LeaderboardException("must set score type!");
    }
    if (params.getSpanType() == null) {
      throw new LeaderboardException("must set span type!");
    }
    if (params.getPlayerType() == null) {
      throw new LeaderboardException("must set player type!");
    }
    // The config keyed RANK_LIST carries params, start and length to the core. A null model from
    // the core is returned as null rather than as an empty RankingList.
    RankingListConfig listConfig = new RankingListConfig(BaseCacheConfig.CacheKey.RANK_LIST);
    ModelConverter.applyRankingListConfig(params, listConfig, start, length);
    RankingListModel rankingListModel = wandouGamesImpl.getRankingList(listConfig);
    if (rankingListModel != null) {
      return ModelConverter.toRankingList(rankingListModel);
    } else {
      return null;
    }
  }

  public void startAchievementActivity(OnAchievementFinishedListener listener) {
    wandouGamesImpl.openAchievements(listener);
  }

  public void startUserInfoSettingActivity(OnUserInfoSettingFinishedListener listener) {
    wandouGamesImpl.openUserInfoSetting(listener);
  }

  public void startLeaderboardActivity(OnLeaderboardFinishedListener listener) {
    wandouGamesImpl.openLeaderboard(listener);
  }

  public void startPlayerMiniProfileActivity(PlayerMiniPofileModel playerModel,
      OnPlayerMiniProfileFinishedListener listener) {
    // Unlike the other start methods, this opens MiniProfileActivity directly with the stored
    // application context instead of going through the core.
    MiniProfileActivity.start(context, playerModel, listener);
  }

  /**
   * @param context context
   * @param primaryIconId iconId
   * @param notificationTitle title
   * @param content content
   */
  public void showAchievementDefualtView(Context context, int primaryIconId,
      String notificationTitle, String content) {
    // Uses the context passed in, not the stored one.
    wandouGamesImpl.showNotification(context, primaryIconId, notificationTitle, content);
  }

  public void sendMessage(WandouMessage msg, OnMessageSentListener listener) {
    wandouGamesImpl.sendMessage(msg, listener);
  }

  /**
   * Unlike getRankingList, start and length are passed to the core as given.
   */
  public MessageList getMessageList(long start, long length, MessageStatus status) {
    return wandouGamesImpl.getMessages(start, length, status);
  }

  public void setMessageStatus(List<MessageStatusModel> msgStatus,
      OnMessageStatusUpdatedListener listener) {
    wandouGamesImpl.updateMessageStatus(msgStatus, listener);
  }

  /**
   * Pair each register call with unregisterMessageListener on the same listener.
   */
  public void registerMessageListener(OnMessageReceivedListener listener) {
    wandouGamesImpl.registerMessageListener(listener);
  }

  public void unregisterMessageListener(OnMessageReceivedListener listener) {
    wandouGamesImpl.unregisterMessageListener(listener);
  }

  /**
   * key names the slot; loadCloudData and resolveConflict use the same key.
   */
  public void saveCloudData(String key, byte[] data, OnCloudDataSavedListener listener) {
    wandouGamesImpl.saveCloudData(key, data, listener);
  }

  /**
   * Resolving a conflict takes the server's copy from the last conflict as the local copy and
   * version, so the next save goes through.
   */
  public void resolveConflict(String key) {
    wandouGamesImpl.resolveConflict(key);
  }

  public void loadCloudData(String key, OnCloudDataLoadedListener listener) {
    wandouGamesImpl.loadCloudData(key, listener);
  }

  /**
   * The core issues a token for targetId; verifyToken checks a uid and token pair through the same
   * core.
   */
  public String getToken(long targetId) {
    return wandouGamesImpl.getToken(targetId);
  }

  public boolean verifyToken(String uid, String token) {
    return wandouGamesImpl.verifyToken(uid, token);
  }

  /**
   * get current player information
   * @return the info of current player, in {@link WandouPlayer} form
   * @see WandouPlayer
   */
  public WandouPlayer getCurrentPlayerInfo() {
    // Read from the core on each call; getCurrentPlayerRanking also uses this.
    return wandouGamesImpl.getLocalPlayer();
  }

  /**
   * @param log
   */
  public void setLogEnabled(boolean log) {
    // Static call on DebugLogger, so the setting is not tied to this instance.
    DebugLogger.setEnabled(log);
  }

  /**
   * Collects what the SDK needs before any call: context, appKey and securityKey are required, and
   * the icon resource and bitmap are optional.
   */
  public static class Builder {
    private Context context;
    private long appKey;
    private String securityKey;
    /**
     * Holds the instance built by the latest create; each create builds a new one.
     */
    private WandouGames wandouGames;
    private int iconResource;
    private Bitmap iconBitmap;

    public Builder(Context context, long appKey, String securityKey) {
      this.context = context;
      this.appKey = appKey;
      this.securityKey = securityKey;
    }

    public Builder setIconResource(int iconResource) {
      this.iconResource = iconResource;
      return this;
    }

    public Builder setIconBitmap(Bitmap iconBitmap) {
      this.iconBitmap = iconBitmap;
      return this;
    }

    public WandouGames create() throws IllegalArgumentException {
      // appKey must be positive, then securityKey must be non-empty. For example, appKey 0 throws
      // before securityKey is looked at. SdkConfig is written only after both pass, so a failed
      // create does not touch it.
      if (appKey <= 0) {
        throw new IllegalArgumentException("wrong appKey: " + appKey);
      }
      if (TextUtils.isEmpty(securityKey)) {
        throw new IllegalArgumentException("wrong securityKey: " + securityKey);
      }
      SdkConfig.setAppKey(appKey);
      SdkConfig.setSecurityKey(securityKey);
      // getPackageName is called on context in this block, so a null context fails at this step.
      SdkConfig.setUdid(UDIDUtil.getUDID(context));
      SdkConfig.setGamePackageName(context.getPackageName());
      // Version code and name are stored as strings; for example, versionCode 42 becomes "42". If
      // the package lookup throws NameNotFoundException, both fields get placeholder text instead.
      try {
        if (context != null && context.getPackageManager() != null
            && context.getPackageManager().getPackageInfo(context.getPackageName(), 0) != null) {
          SdkConfig.setVersionCode("" + context.getPackageManager()
              .getPackageInfo(context.getPackageName(), 0).versionCode);
          SdkConfig.setVersionName("" + context.getPackageManager()
              .getPackageInfo(context.getPackageName(), 0).versionName);
        }
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
        SdkConfig.setVersionCode("Unknown VersionCode");
        SdkConfig.setVersionName("Unknown VersionName");
      }
      // A resource id of 0 or less and a null bitmap are skipped, leaving SdkConfig's icon fields
      // as they were.
      if (iconResource > 0) {
        SdkConfig.setIconResource(iconResource);
      }
      if (iconBitmap != null) {
        SdkConfig.setDefaultBitmap(iconBitmap);
      }

      // Construction comes last, after SdkConfig is filled, so the config is complete when the
      // constructor builds MarioSdkCore.
      wandouGames = new WandouGames(context);
      return wandouGames;
    }
  }
}
