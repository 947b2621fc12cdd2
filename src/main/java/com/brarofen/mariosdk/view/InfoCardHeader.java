/*
 * Header card above a leaderboard. It shows the signed-in player's avatar, nickname, score and
 * rank, a title line and, in landscape, a spinner for picking the leaderboard span.
 * onFinishInflate wires up the child views and may insert a WeeklyNotifyCard. showRank fills the
 * card from the ranking whose id matches the requested span and reveals it. The title is set
 * separately by setPlayerCount or showNoFriendsTitle, and hideCard hides both. The edit button
 * opens UserInfoSettingActivity through the context passed to setContext, which must be called
 * first.
 */
package com.brarofen.mariosdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brarofen.account.dto.RegisterSource;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.mariosdk.UserPrefs;
import com.brarofen.mariosdk.account.AccountStore;
import com.brarofen.mariosdk.activity.UserInfoSettingActivity;
import com.brarofen.mariosdk.api.WandouGames;
import com.brarofen.mariosdk.manager.AccountManager;
import com.brarofen.mariosdk.model.LeaderboardTypes;
import com.brarofen.mariosdk.model.RankModel;
import com.brarofen.mariosdk.model.RankingsModel;
import com.brarofen.mariosdk.utils.UiUtils;
import com.brarofen.mariosdk.utils.ResourceUtil;

import java.util.List;

public class InfoCardHeader extends LinearLayout implements View.OnClickListener {

  public interface SpanTypeListener {
    void onSpanTypeSelected(LeaderboardTypes.LeaderboardSpanType type);
  }

  private AsyncImageView avatarView;
  private TextView nameView;
  private TextView scoreView;
  private TextView scoreSuffixView;
  private TextView rankView;
  private TextView headerTitleView;
  private View infoCard;
  private Button editButton;
  private LinearLayout landSpinnerLayout;
  private Spinner landSpinner;
  /**
   * Zero-based rank from the last successful showRank, -1 for no score, and 0 before any match.
   */
  private int rank;
  private boolean landSpinnerShown;

  /**
   * Spinner selections are routed through this listener, which is given a reference to this
   * header.
   */
  private AdapterView.OnItemSelectedListener itemSelectedListener = new LeaderboardSpanListener(this);
  private Context context;
  /**
   * Package-private, so other classes in this package can read it directly.
   */
  SpanTypeListener spanTypeListener;

  public InfoCardHeader(Context context) {
    super(context);
  }

  public InfoCardHeader(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    initViews();
  }

  private void initViews() {
    infoCard = findViewById(ResourceUtil.getIdId("info_card"));
    // Hidden until showRank finds matching data.
    infoCard.setVisibility(View.GONE);
    avatarView = (AsyncImageView) findViewById(ResourceUtil.getIdId("avatar"));
    nameView = (TextView) findViewById(ResourceUtil.getIdId("name"));
    scoreView = (TextView) findViewById(ResourceUtil.getIdId("score"));
    scoreSuffixView = (TextView) findViewById(ResourceUtil.getIdId("score_suffix"));
    rankView = (TextView) findViewById(ResourceUtil.getIdId("rank"));
    editButton = (Button) findViewById(ResourceUtil.getIdId("edit"));
    headerTitleView = (TextView) findViewById(ResourceUtil.getIdId("header_title"));
    headerTitleView.setVisibility(View.GONE);
    editButton.setOnClickListener(this);

    landSpinnerLayout = (LinearLayout) this.findViewById(ResourceUtil.getIdId("mario_sdk_spinner_land_layout"));
    // The spinner is set up only in landscape; in portrait its layout stays hidden and landSpinner
    // stays null.
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      landSpinner = (Spinner) findViewById(ResourceUtil.getIdId("mario_sdk_land_spinner"));

      String[] leadersType =
          getResources().getStringArray(ResourceUtil.getArrayId("mario_sdk_spinner_titles"));
      if (leadersType != null) {
        landSpinnerLayout.setVisibility(View.VISIBLE);
        landSpinner.setVisibility(View.VISIBLE);
        ArrayAdapter<String> landAdapter =
            new ArrayAdapter<String>(getContext(), ResourceUtil.getLayoutId("mario_sdk_spinner_item"), leadersType);
        landAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        landSpinner.setAdapter(landAdapter);
        landSpinner.setOnItemSelectedListener(itemSelectedListener);
        landSpinnerShown = true;
      } else {
        landSpinnerLayout.setVisibility(View.GONE);
        landSpinner.setVisibility(View.GONE);
        landSpinnerShown = false;
      }
    } else {
      landSpinnerLayout.setVisibility(View.GONE);
      landSpinnerShown = false;
    }
    
    // The notice goes at index 1 when the spinner is shown and at the top otherwise.
    if (!UserPrefs.isNotifyCardShownThisWeek() && AccountManager.getInstance().isLoggedIn()) {
      if (landSpinnerShown) {
        addView(WeeklyNotifyCard.create(getContext()), 1);
      } else {
        addView(WeeklyNotifyCard.create(getContext()), 0);
      }
    }
  }

  public static InfoCardHeader inflateInfoCardHeader(Context context) {
    return (InfoCardHeader) LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId("mario_sdk_header_myinfo"), null);
  }

  /**
   * Linear search by ranking id. If nothing matches, no view changes and the card keeps its
   * current visibility.
   */
  public void showRank(List<RankingsModel> rankingsList, long spanId) {
    RankingsModel ranking = null;
    for (RankingsModel model : rankingsList) {
      if (model.getRankingListId() == spanId) {
        ranking = model;
        break;
      }
    }
    if (ranking != null) {
      RankModel rank = ranking.getHighScore();

      // A nickname that is just the masked phone number is replaced by the no-nickname string.
      if (isPhoneNumberNickname()) {
        nameView.setText(getResources().getString(ResourceUtil.getStringId("mario_sdk_info_no_nickname")));
      } else {
        nameView.setText(AccountStore.getNickname());
      }

      avatarView.loadImage(UiUtils.getAvatarUrl(), ResourceUtil.getDrawableId("mario_sdk_avatar_default"));

      double scoreNum = rank.getScore();
      // A NaN score is shown as 0.
      scoreView.setText((Double.isNaN(scoreNum) ? "0" : (UiUtils.formatDouble(scoreNum))));

      double rankNum = rank.getRank();
      // The cast truncates the double rank toward zero.
      this.rank = (int) rankNum;
      // -1 means no score yet. Otherwise the zero-based rank is shown one higher, so 4 displays as
      // 5, and that number is passed to UiUtils.highlight with the rank size dimension.
      if (rankNum == -1) {
        rankView.setText(WandouGames.getAppContext().getString(ResourceUtil.getStringId("mario_sdk_info_no_score")));
      } else {
        int size = getResources().getDimensionPixelSize(ResourceUtil.getDimenId("mario_sdk_infocard_rank_size"));
        String rankString =
            WandouGames.getAppContext().getString(ResourceUtil.getStringId("mario_sdk_info_rank"), (int) rankNum + 1);
        String keyString =
            String.valueOf((int) rankNum + 1);
        rankView.setText(UiUtils.highlight(rankString, keyString, size, true));
      }

      // A new click listener is attached on every successful call.
      avatarView.setOnClickListener(new InfoCardHeaderClickListener(this));
      
      infoCard.setVisibility(View.VISIBLE);
    }
  }

  /**
   * True only when the account registered by telephone and its nickname equals the phone number
   * with characters 3 to 6 replaced by four asterisks. For example, 12345678901 becomes
   * 123****8901. Numbers shorter than 7 characters never match.
   */
  private boolean isPhoneNumberNickname() {
    boolean isNickName = false;
    if (RegisterSource.TELEPHONE.name().equals(AccountStore.getRegisterSource())) {
      String nickName = AccountStore.getNickname();
      String telPhone = AccountStore.getTelephone();
      if (!TextUtils.isEmpty(telPhone) && telPhone.length() >= 7) {
        String anonymousPhone = telPhone.substring(0, 3) + "****" + telPhone.substring(7);
        if (anonymousPhone.equals(nickName)) {
          isNickName = true;
        }
      }
    }
    return isNickName;
  }

  public void setScoreSuffix(String suffix) {
    this.scoreSuffixView.setText(suffix);
  }

  @SuppressLint("StringFormatMatches")
  public void setPlayerCount(LeaderboardTypes.LeaderboardPlayerType playerType, long count) {
    if (playerType == LeaderboardTypes.LeaderboardPlayerType.FRIENDS_PLAYER) {
      // count is formatted into the friends or global string depending on playerType.
      headerTitleView.setText(WandouGames.getAppContext().getString(ResourceUtil.getStringId("mario_sdk_info_friends_count"), count));
    } else {
      headerTitleView.setText(WandouGames.getAppContext().getString(ResourceUtil.getStringId("mario_sdk_info_global_count"), count));
    }
    headerTitleView.setVisibility(View.VISIBLE);
  }

  public void showNoFriendsTitle() {
    // The application's label resource gives the app name inserted into the no-friends title.
    String name = getResources().getString(
        (WandouGames.getAppContext().getApplicationInfo().labelRes));
    headerTitleView.setText(WandouGames.getAppContext().getString(ResourceUtil.getStringId("mario_sdk_info_no_friends"),
        name));
    headerTitleView.setVisibility(View.VISIBLE);
  }

  public int getRank() {
    return this.rank;
  }

  public void hideCard() {
    headerTitleView.setVisibility(View.GONE);
    infoCard.setVisibility(View.GONE);
  }

  @Override
  public void onClick(View v) {
    // Uses the context from setContext, not the view's own, so setContext must run before the edit
    // button is tapped.
    Intent intent = new Intent(context, UserInfoSettingActivity.class);
    context.startActivity(intent);
  }

  public void setContext(Context context) {
    this.context = context;
  }

  public void setSpanTypeListener(SpanTypeListener listener) {
    this.spanTypeListener = listener;
  }
}
