package com.brarofen.mariosdk.utils;

import android.content.Context;

import com.brarofen.base.utils.NetworkUtils;
import com.brarofen.mariosdk.api.WandouGames;
import com.brarofen.mariosdk.api.model.AccountType;
import com.brarofen.mariosdk.model.LeaderboardTypes;

/**
 * The SDK's usage events (login, score upload, screens and clicks), written as log lines.
 */
public class LogHelper {
  private static final String TAG = "MarioSdk.Event";

  public enum StatusType {
    SUCCESS, FAILED
  }

  public enum EntranceFrom {
    INVITE_PAGE, LEADERBOARD_FRIENDS
  }

  public enum InviteCardType {
    DETAIL, BRIEF
  }

  public enum NetworkType {
    UNKNOWN(0), WIFI(1), MOBILE(2), NONE(3);

    private final int intValue;

    NetworkType(int intValue) {
      this.intValue = intValue;
    }

    public int getIntValue() {
      return intValue;
    }
  }

  private static void log(String event, Object... values) {
    StringBuilder sb = new StringBuilder(event);
    for (Object value : values) {
      sb.append(' ').append(value);
    }
    DebugLogger.log(TAG, sb.toString());
  }

  public static NetworkType getNetworkType() {
    Context context = WandouGames.getAppContext();
    if (context == null) {
      return NetworkType.UNKNOWN;
    }
    String type = NetworkUtils.getNetworkType(context);
    return "none".equals(type) ? NetworkType.NONE
        : "wifi".equals(type) ? NetworkType.WIFI : NetworkType.MOBILE;
  }

  public static void logLogin() {
    log("login");
  }

  public static void logUploadScore(double score, StatusType status) {
    log("upload_score", score, status);
  }

  public static void logEnterInvite() {
    log("enter_invite");
  }

  public static void logClickContact() {
    log("click_contact");
  }

  public static void logClickInviteCard(InviteCardType type) {
    log("click_invite_card", type);
  }

  public static void logClickInviteButton(AccountType type, boolean success, String invitedId,
      EntranceFrom from) {
    log("click_invite_button", type, success, invitedId, from);
  }

  public static void logLeaderboardFriendsShown(boolean loggedIn,
      LeaderboardTypes.LeaderboardSpanType span, long count) {
    log("leaderboard_friends_shown", loggedIn, span, count);
  }

  public static void logLeaderboardAllShown(boolean loggedIn, LeaderboardTypes.LeaderboardSpanType span) {
    log("leaderboard_all_shown", loggedIn, span);
  }

  public static void logWeeklyNotificationShown() {
    log("weekly_notification_shown");
  }

  public static void logClickNotificationClose() {
    log("click_notification_close");
  }
}
