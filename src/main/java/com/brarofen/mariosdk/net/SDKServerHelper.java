/*
 * Acts as a static gateway from the SDK to its game server: each public method fills one typed
 * request object, sends it through a single lazily built DataApi client, and hands back the parsed
 * model. Most calls go through execute, which runs the request, passes its URL to PathInterceptor
 * and logs the URL, parameters and error code under one tag. ping, fetchToken and getBoolean call
 * the client directly and so skip that tracing. The client is the only shared state; it is created
 * on first use with a cache folder under StoragePaths.sdkDir and reused by every later call.
 */
package com.brarofen.mariosdk.net;

import com.brarofen.mariosdk.StoragePaths;
import com.brarofen.mariosdk.api.model.AchievementStatus;
import com.brarofen.mariosdk.api.model.MessageStatus;
import com.brarofen.mariosdk.api.model.MessageStatusModel;
import com.brarofen.mariosdk.manager.BackgroundRegisterManager;
import com.brarofen.mariosdk.model.AchievementListModel;
import com.brarofen.mariosdk.model.BaseErrorModel;
import com.brarofen.mariosdk.model.BaseProfileModel;
import com.brarofen.mariosdk.model.CloudData;
import com.brarofen.mariosdk.model.ContactModel;
import com.brarofen.mariosdk.model.ConflictModel;
import com.brarofen.mariosdk.model.FriendModel;
import com.brarofen.mariosdk.model.GameFriendsModel;
import com.brarofen.mariosdk.model.InvitationsModel;
import com.brarofen.mariosdk.model.InviteDetail;
import com.brarofen.mariosdk.model.InviteInfoModel;
import com.brarofen.mariosdk.model.LeaderboardTypes;
import com.brarofen.mariosdk.model.MessageListModel;
import com.brarofen.mariosdk.model.MyRankingsModel;
import com.brarofen.mariosdk.model.OnlineConfigModel;
import com.brarofen.mariosdk.model.PushMessageModel;
import com.brarofen.mariosdk.model.RankingListModel;
import com.brarofen.mariosdk.model.RequestInvitationModel;
import com.brarofen.mariosdk.model.RequestPlayerInfoModel;
import com.brarofen.mariosdk.model.ScoreModel;
import com.brarofen.mariosdk.model.SendMsgReturnModel;
import com.brarofen.mariosdk.model.SetAchievementResult;
import com.brarofen.mariosdk.net.request.AchievementListRequest;
import com.brarofen.mariosdk.net.request.BaseProfileRequest;
import com.brarofen.mariosdk.net.request.BooleanRequest;
import com.brarofen.mariosdk.net.request.CloudDataRequest;
import com.brarofen.mariosdk.net.request.ConflictRequest;
import com.brarofen.mariosdk.net.request.GameFriendsRequest;
import com.brarofen.mariosdk.net.request.IncreaseAchievementRequest;
import com.brarofen.mariosdk.net.request.InvitationsRequest;
import com.brarofen.mariosdk.net.request.InviteDetailRequest;
import com.brarofen.mariosdk.net.request.InviteInfoRequest;
import com.brarofen.mariosdk.net.request.MessageListRequest;
import com.brarofen.mariosdk.net.request.MyRankingsRequest;
import com.brarofen.mariosdk.net.request.NeighboursRequest;
import com.brarofen.mariosdk.net.request.OnlineConfigRequest;
import com.brarofen.mariosdk.net.request.PingRequest;
import com.brarofen.mariosdk.net.request.RankingListRequest;
import com.brarofen.mariosdk.net.request.RegisterInviteeRequest;
import com.brarofen.mariosdk.net.request.ReportFriendStatRequest;
import com.brarofen.mariosdk.net.request.RevealAchievementRequest;
import com.brarofen.mariosdk.net.request.SendMessageRequest;
import com.brarofen.mariosdk.net.request.SendP2pMessagesRequest;
import com.brarofen.mariosdk.net.request.SetMessageStatusRequest;
import com.brarofen.mariosdk.net.request.SubmitScoresRequest;
import com.brarofen.mariosdk.net.request.TextRequest;
import com.brarofen.mariosdk.net.request.UnlockAchievementRequest;
import com.brarofen.mariosdk.net.request.UploadContactsRequest;
import com.brarofen.mariosdk.net.base.request.BasicRequest;
import com.brarofen.mariosdk.net.interceptor.PathInterceptor;
import com.brarofen.mariosdk.utils.DebugLogger;
import com.brarofen.rpc.http.client.AbstractDataApi;
import com.brarofen.rpc.http.client.DataApi;
import com.brarofen.rpc.http.client.DefaultDataApi;
import com.brarofen.rpc.http.delegate.ApiDelegate;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state; every member is static, so all callers share the one client.
 */
public class SDKServerHelper {

  public static enum StatusCode {
    OK,
    OFFLINE, 
    TIMEOUT, 
    NETWORK_ERROR
  }

  /**
   * Shared by every call and only ever assigned inside getClient; read it through that method so
   * the synchronized lazy set-up is kept.
   */
  private static AbstractDataApi client;

  /**
   * Synchronized so two threads making their first call cannot each build a client. The cache path
   * is read from StoragePaths.sdkDir on the first call only, so a later change to sdkDir does not
   * move the cache; with sdkDir set to /data/sdk on a Unix-style system the folder becomes
   * /data/sdk/DataCache.
   */
  private static synchronized DataApi getClient() {
    if (client == null) {
      String cacheDir = StoragePaths.sdkDir + File.separator + "DataCache";
      client = new DefaultDataApi(cacheDir);
    }
    return client;
  }

  /**
   * Runs request on the shared client and then traces it: taskRequest, the body of that same
   * request, supplies the parameters and URL for PathInterceptor and the log line. A model whose
   * getError is 0 logs as success, any other model logs its code and message, and a null model
   * logs as a thrown failure. The model is returned as it came back, so error codes are left for
   * callers to check.
   */
  private static <T extends BaseErrorModel, E extends Exception> T execute(ApiDelegate<T, E> request, 
      BasicRequest taskRequest) throws ExecutionException {
    T result = null;
    try {
      result = getClient().execute(request);
    } catch (Throwable e) {
      // Tracing runs on the failure path too, and then the original throwable is rethrown. An
      // ExecutionException thus reaches the wrapper's catch, and any other throwable reaches that
      // wrapper's caller.
      JSONObject jsonObject = new JSONObject(taskRequest.buildParams());
      PathInterceptor.dispatch(taskRequest.getUrl());
      if (result != null && result.getError() == 0) {
        DebugLogger.log("SDK_SERVER_LOG", "SDK_SUCCESS: Url = " + taskRequest.getUrl() + " , " 
            + "Params = " + jsonObject.toString());
      } else if (result != null) {
        DebugLogger.log("SDK_SERVER_LOG", "SDK_FAIL: Url = " + taskRequest.getUrl() + " , " 
            + "Params = " + jsonObject.toString() + " , " + "Error code = " + result.getError() 
            + " , " + "Error msg = " + result.getMsg());
      } else {
        DebugLogger.log("SDK_SERVER_LOG", "SDK_FAIL_THROWS_EXCEPTION: Url = " + taskRequest.getUrl() 
            + " , " + "Params = " + jsonObject.toString());
      }
      throw e;
    }
    // Parameters are read from taskRequest only after the call returns, so the log shows the
    // request as it stands at that moment.
    JSONObject jsonObject = new JSONObject(taskRequest.buildParams());
    PathInterceptor.dispatch(taskRequest.getUrl());
    // Example: a model with error 0 logs one SDK_SUCCESS line with URL and params; a model with
    // error 5 logs SDK_FAIL with URL, params, the code 5 and its message.
    if (result != null && result.getError() == 0) {
      DebugLogger.log("SDK_SERVER_LOG", "SDK_SUCCESS: Url = " + taskRequest.getUrl() + " , " 
          + "Params = " + jsonObject.toString());
    } else if (result != null) {
      DebugLogger.log("SDK_SERVER_LOG", "SDK_FAIL: Url = " + taskRequest.getUrl() + " , " 
          + "Params = " + jsonObject.toString() + " , " + "Error code = " + result.getError() 
          + " , " + "Error msg = " + result.getMsg());
    } else {
      DebugLogger.log("SDK_SERVER_LOG", "SDK_FAIL_THROWS_EXCEPTION: Url = " + taskRequest.getUrl() 
          + " , " + "Params = " + jsonObject.toString());
    }
    return result;
  }

  /*
   * 这个方法只用来检查网络状态，不能用来进行业务
   */
  public static boolean ping() {
    // Only an ExecutionException turns the answer false; the response body is ignored. Because
    // execute is bypassed, a ping is neither traced by PathInterceptor nor logged.
    boolean isAvailable = true;
    PingRequest request = new PingRequest();
    try {
      getClient().execute(request);
    } catch (ExecutionException e) {
      e.printStackTrace();
      isAvailable = false;
    }
    return isAvailable;
  }

  /**
   * Every wrapper below follows the same rule. An ExecutionException is printed and swallowed and
   * the method returns null, so callers must treat null as no answer and a non-null model with a
   * nonzero error code as a rejected request. Other exceptions still propagate.
   */
  public static BaseErrorModel submitScores(List<ScoreModel> scoreModels) {
    SubmitScoresRequest request = new SubmitScoresRequest();
    // The list is set on the request as given; nothing here checks for a null or empty list.
    request.getRequest().setScores(scoreModels);
    BaseErrorModel result = null;
    try {
      result = execute(request, request.getRequest());
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return result;
  }

  public static MyRankingsModel getMyRankings(List<Long> leaderboardIDs,
      LeaderboardTypes.LeaderboardSpanType spanType,
      LeaderboardTypes.LeaderboardPlayerType playerType) {
    MyRankingsModel result = null;
    MyRankingsRequest request = new MyRankingsRequest();
    // Enums are sent as their toString text. This setup sits outside the try, so a null spanType
    // or playerType throws NullPointerException before any request is made, and it is not caught.
    request.getRequest().setRankingListIds(leaderboardIDs)
        .setSpan(spanType.toString())
        .setRankingPlayerType(playerType.toString());
    try {
      result = execute(request, request.getRequest());
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return result;
  }
  
  public static InvitationsModel getInvitations(long start, long length) {
    InvitationsModel result = null;
    InvitationsRequest request = new InvitationsRequest();
    // Start and length are sent as given, with no range check here.
    request.getRequest().setStart(start).setLength(length);
    try {
      result = execute(request, request.getRequest());
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return result;
  }

  public static RankingListModel getRankingList(Long rankingListId, Long start, Long length,
      LeaderboardTypes.LeaderboardScoreType scoreType,
      LeaderboardTypes.LeaderboardPlayerType playerType,
      LeaderboardTypes.LeaderboardSpanType spanType) {
    RankingListModel result = null;
    RankingListRequest request = new RankingListRequest();
    // The boxed Long id and paging values are set as given, so null ones reach the request. The
    // three enums are turned into strings first, and a null one throws NullPointerException
    // outside the try.
    request.getRequest().setRankingListId(rankingListId).setScoreType(scoreType.toString())
        .setRankingPlayerType(playerType.toString()).setSpan(spanType.toString())
        .setStart(start).setLength(length);
    try {
      result = execute(request, request.getRequest());
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return result;
  }  
  
  public static RankingListModel getNeighbours(Long leaderboardID, 
      LeaderboardTypes.LeaderboardScoreType scoreType,
      LeaderboardTypes.LeaderboardPlayerType playerType,
      LeaderboardTypes.LeaderboardSpanType spanType) {
    RankingListModel result = null;
    NeighboursRequest request = new NeighboursRequest();
    // Fills the same ranking id, score type, player type and span as getRankingList but sets no
    // start or length, and uses NeighboursRequest instead.
    request.getRequest().setRankingListId(leaderboardID).setScoreType(scoreType.toString())
        .setRankingPlayerType(playerType.toString())
        .setSpan(spanType.toString());
    try {
      result = execute(request, request.getRequest());
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Returns SendMsgReturnModel rather than BaseErrorModel; as with the other wrappers, null means
   * the call threw, not an empty reply.
   */
  public static SendMsgReturnModel sendMsg(List<FriendModel> friends) {
    SendMsgReturnModel result = null;
    SendMessageRequest request = new SendMessageRequest();
    request.getRequest().setFriends(friends);
    try {
      result = execute(request, request.getRequest());
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Unwraps the model so the caller gets only the config map. A failed call and a null model both
   * give null, and the model's error code is not passed on to the caller.
   */
  public static Map<String, String> fetchConfigs(List<String> configKeyList) {
    Map<String, String> keyValueMap = null;
    OnlineConfigRequest request = new OnlineConfigRequest();
    request.getRequest().setKeys(configKeyList);
    try {
      OnlineConfigModel onlineConfig = execute(request, request.getRequest());
      if (onlineConfig != null) {
        keyValueMap = onlineConfig.getConfigMap();
      }
    } catch (ExecutionException e) {
      e.printStackTrace();
    }  
    return keyValueMap;
  }

  /**
   * Sends the given push messages in a single request; the answer is a plain BaseErrorModel.
   */
  public static BaseErrorModel sendP2pMessages(List<PushMessageModel> data) {
    BaseErrorModel result = null;
    SendP2pMessagesRequest request = new SendP2pMessagesRequest();
    request.getRequest().setMessages(data);
    try {
      result = execute(request, request.getRequest());
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return result;
  }
  
  public static GameFriendsModel getGameFriends(long start, long length) {
    GameFriendsModel result = null;
    GameFriendsRequest request = new GameFriendsRequest();
    // start and length are passed through unchecked; a failed page returns null, not an empty
    // model.
    request.getRequest().setStart(start).setLength(length);
    try {
      result = execute(request, request.getRequest());
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return result;
  }

  public static MessageListModel getMessageList(long start, long length, MessageStatus status) {
    MessageListModel result = null;
    MessageListRequest request = new MessageListRequest();
    // status goes through setUserStatus as the filter for the listed messages, alongside the
    // paging window.
    request.getRequest().setStart(start).setLength(length).setUserStatus(status);
    try {
      result = execute(request, request.getRequest());
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return result;
  }

  public static BaseErrorModel setMessageStatus(List<MessageStatusModel> statusModels) {
    BaseErrorModel result = null;
    // Building the request sits inside the try, but only ExecutionException is caught, so other
    // setup errors still propagate.
    try {
      SetMessageStatusRequest request = new SetMessageStatusRequest();
      request.getRequest().setMessages(statusModels);
      result = execute(request, request.getRequest());
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Sends the phone's contacts (name and numbers of each) as this player's; the server lists those
   * who don't play as MOBILE friends to invite.
   */
  public static BaseErrorModel uploadContacts(List<ContactModel> contacts) {
    BaseErrorModel result = null;
    try {
      UploadContactsRequest request = new UploadContactsRequest();
      request.getRequest().setContacts(contacts);
      result = execute(request, request.getRequest());
    } catch (ExecutionException e) {
      e.printStackTrace();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return result;
  }

  public static InviteDetail getInviteDetail(List<String> codes) {
    InviteDetail result = null;
    // Null or empty codes return null with no request sent, the same value a failed call gives.
    if (codes != null && codes.size() >= 1) {
      try {
        InviteDetailRequest inviteDetailRequest = new InviteDetailRequest();     
        inviteDetailRequest.getRequest().setCodes(codes);
        result = execute(inviteDetailRequest, inviteDetailRequest.getRequest());
      } catch (ExecutionException e) {
        e.printStackTrace();
      }
    }
    return result;
  }

  public static AchievementListModel getAchievements(List<AchievementStatus> statuses, 
      Set<String> achievementIds) {
    AchievementListModel result = null;
    try {
      AchievementListRequest request = new AchievementListRequest();
      request.getRequest().setAchievementIds(achievementIds);
      // With null statuses, no status filter is set here. achievementIds is always passed on, even
      // when null.
      if (statuses != null) request.getRequest().setStatuses(statuses);
      result = execute(request, request.getRequest());
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Adds paging to the overload above; offset and count go to setStart and setLength unchecked,
   * while the status filter is still set only when statuses is non-null.
   */
  public static AchievementListModel getAchievements(List<AchievementStatus> statuses, 
      Set<String> achievementIds, long offset, long count) {
    AchievementListModel result = null;
    try {
      AchievementListRequest request = new AchievementListRequest();
      request.getRequest().setAchievementIds(achievementIds)
          .setStart(offset).setLength(count);
      if (statuses != null) request.getRequest().setStatuses(statuses);
      result = execute(request, request.getRequest());
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return result;
  }

  public static BaseErrorModel revealAchievement(String achievementID) {
    BaseErrorModel result = null;
    try {
      RevealAchievementRequest request = new RevealAchievementRequest();
      // Sends one id through addAchievementId on RevealAchievementRequest.
      request.getRequest().addAchievementId(achievementID);
      result = execute(request, request.getRequest());
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Uses the same RevealAchievementRequest type as revealAchievement, but sets a list of ids
   * instead of a single one.
   */
  public static BaseErrorModel revealAchievements(List<String> achievementIDList) {
    BaseErrorModel result = null;
    try {
      RevealAchievementRequest request = new RevealAchievementRequest();
      request.getRequest().setAchievementIds(achievementIDList);
      result = execute(request, request.getRequest());
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Returns SetAchievementResult rather than BaseErrorModel; unlockAchievements sends a whole list
   * through the same request type.
   */
  public static SetAchievementResult unlockAchievement(String achievementID) {
    SetAchievementResult result = null;
    try {
      UnlockAchievementRequest request = new UnlockAchievementRequest();
      request.getRequest().addAchievementId(achievementID);
      result = execute(request, request.getRequest());
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return result;
  }

  public static SetAchievementResult unlockAchievements(List<String> achievementIDList) {
    SetAchievementResult result = null;
    try {
      UnlockAchievementRequest request = new UnlockAchievementRequest();
      // The list is handed to setAchievementIds as given.
      request.getRequest().setAchievementIds(achievementIDList);
      result = execute(request, request.getRequest());
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return result;
  }
  
  /**
   * unlockAchievement uses UnlockAchievementRequest; this method uses IncreaseAchievementRequest
   * instead and also carries the increment.
   */
  public static SetAchievementResult increaseAchievement(String achievementId, 
      long increment) {
    SetAchievementResult result = null;
    try {
      IncreaseAchievementRequest request = new IncreaseAchievementRequest();
      // increment is sent as given; zero or negative values are not rejected here.
      request.getRequest().addAchievementId(achievementId).setIncrement(increment);
      result = execute(request, request.getRequest());
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return result;
  }

  public static ConflictModel uploadCloudData(String slotId, String gameData,
      String gameDataVersion) {
    ConflictModel result = null;
    try {
      ConflictRequest request = new ConflictRequest();
      // slotId, the data string and its version travel together in one ConflictRequest, and the
      // server's ConflictModel is returned as is.
      request.getRequest().setSlotId(slotId).setGameData(gameData)
          .setGameDataVersion(gameDataVersion);
      result = execute(request, request.getRequest());
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return result;
  }

  public static CloudData fetchCloudData(String slotId) {
    CloudData result = null;
    try {
      CloudDataRequest request = new CloudDataRequest();
      // Fetches the slot named by slotId with CloudDataRequest; an ExecutionException leaves the
      // result null.
      request.getRequest().setSlotId(slotId);
      result = execute(request, request.getRequest());
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return result;
  }
    
  public static BaseProfileModel queryAccountInfo(RequestPlayerInfoModel options) {
    BaseProfileModel result = null;
    BaseProfileRequest request = new BaseProfileRequest();
    try {
      // This clears the achievement and ranking options on the caller's own object, so the
      // caller's model stays changed after the call. To send those options, use
      // queryGameInfo. A null options throws NullPointerException, which is not
      // caught.
      options.setAchievementOptions(null);
      options.setRankingOptions(null);
      request.getRequest().setPlayerInfo(options);
      result = execute(request, request.getRequest());
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return result;
  }
  
  public static BaseProfileModel queryGameInfo(RequestPlayerInfoModel options) {
    BaseProfileModel result = null;
    BaseProfileRequest request = new BaseProfileRequest();
    try {
      // Sends options unchanged, so any achievement and ranking options they hold are included,
      // and the caller's object is not altered here.
      request.getRequest().setPlayerInfo(options);
      result = execute(request, request.getRequest());
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return result;
  }

  public static BaseErrorModel register(String registrationId, boolean isRegisterOrUnRegister, 
      BackgroundRegisterManager.RegisterChannel channel) {
    BaseErrorModel result = null;
    try {
      RegisterInviteeRequest request = new RegisterInviteeRequest();
      // isRegisterOrUnRegister goes straight to setResult; one request type serves both
      // directions.
      request.getRequest().setId(registrationId).setResult(isRegisterOrUnRegister)
          .setChannel(channel);
      result = execute(request, request.getRequest());
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return result;
  }

  public static BaseErrorModel onFriendApiCalled() {
    BaseErrorModel result = null;
    try {
      // The request gets no fields set here; only its error model comes back.
      ReportFriendStatRequest request = new ReportFriendStatRequest();
      result = execute(request, request.getRequest());
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return result;
  }

  public static InviteInfoModel fetchInviteInfo(RequestInvitationModel requestInvitationModel) {
    InviteInfoModel result = null;
    try {
      InviteInfoRequest request = new InviteInfoRequest();
      // The invitation model is set whole on the request; no field is checked here.
      request.getRequest().setInvitation(requestInvitationModel);
      result = execute(request, request.getRequest());
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Calls the client directly and returns its String as is; textKey is stored through setDuration.
   * Like ping, this bypasses execute, so no trace or log is made.
   */
  public static String fetchToken(long textKey) {
    String result = null;
    try {
      TextRequest textRequest = new TextRequest();
      textRequest.getRequest().setDuration(textKey);
      result = getClient().execute(textRequest);
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return result;
  }

  public static Boolean getBoolean(String configName, String key) {
    Boolean result = null;
    try {
      BooleanRequest booleanRequest = new BooleanRequest();
      booleanRequest.getRequest().setUid(configName).setToken(key);
      // Like fetchToken, this skips execute, so the request is neither traced nor logged.
      result = getClient().execute(booleanRequest);
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    // The result is a boxed Boolean that is null on failure; unboxing it straight into a boolean
    // would then throw NullPointerException.
    return result;
  }
}
