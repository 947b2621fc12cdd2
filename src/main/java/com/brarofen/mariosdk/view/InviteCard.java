/*
 * Card inviting the user's friends to play. It shows either a vertical list of up to five
 * InviteListItem rows or a grid of up to five friends that have avatars. showDetailList and
 * showGridList each show one presentation, hide the other, switch which invite button is visible
 * and record the card type. Either button opens InviteActivity and logs a click tagged with the
 * recorded type.
 */
package com.brarofen.mariosdk.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brarofen.mariosdk.activity.InviteActivity;
import com.brarofen.mariosdk.adapter.FriendAdapter;
import com.brarofen.mariosdk.api.WandouGames;
import com.brarofen.mariosdk.model.FriendModel;
import com.brarofen.mariosdk.utils.LogHelper;
import com.brarofen.mariosdk.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class InviteCard extends RelativeLayout implements View.OnClickListener {

  private LinearLayout invitationsLayout;
  private GridView invitationsGrid;
  private Button gridInviteButton;
  private Button listInviteButton;
  /**
   * Set by the show methods and sent with the click log; null until one of them runs.
   */
  private LogHelper.InviteCardType cardType;
  public InviteCard(Context context) {
    super(context);
  }

  public InviteCard(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public InviteCard(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
  
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    invitationsLayout = (LinearLayout) findViewById(ResourceUtil.getIdId("invitations_layout"));
    invitationsGrid = (GridView) findViewById(ResourceUtil.getIdId("invitations_grid"));
    invitationsLayout.setVisibility(GONE);
    invitationsGrid.setVisibility(GONE);
    gridInviteButton = (Button) findViewById(ResourceUtil.getIdId("invite_btn_grid"));
    gridInviteButton.setOnClickListener(this);
    listInviteButton = (Button) findViewById(ResourceUtil.getIdId("invite_btn_list"));
    listInviteButton.setOnClickListener(this);
  }
  
  public void showDetailList(List<FriendModel> invitations) {
    // Old rows are removed first so repeated calls do not stack rows.
    invitationsLayout.removeAllViews();
    invitationsLayout.setVisibility(VISIBLE);
    invitationsGrid.setVisibility(GONE);
    List<FriendModel> tempInvitations;
    if (invitations.size() >= 5) {
      // subList is a view of the caller's list covering its first five entries.
      tempInvitations = invitations.subList(0, 5);
    } else {
      tempInvitations = invitations;
    }
    for (FriendModel invitation : tempInvitations) {
      InviteListItem inviteItem = InviteListItem.create(getContext());
      inviteItem.setFriend(invitation);
      // Every row is tagged as entered from the friends leaderboard.
      inviteItem.setEntranceFrom(LogHelper.EntranceFrom.LEADERBOARD_FRIENDS);
      invitationsLayout.addView(inviteItem);
    }
    gridInviteButton.setVisibility(View.GONE);
    listInviteButton.setVisibility(View.VISIBLE);
    cardType = LogHelper.InviteCardType.DETAIL;
  }
  
  public void showGridList(List<FriendModel> invitations) {
    invitationsLayout.setVisibility(GONE);
    invitationsGrid.setVisibility(VISIBLE);
    // A new adapter is set on each call, and any rows left in invitationsLayout are only hidden,
    // not removed.
    invitationsGrid.setAdapter(new FriendAdapter(filterWithAvatar(invitations), getContext()));

    gridInviteButton.setVisibility(View.VISIBLE);
    listInviteButton.setVisibility(View.GONE);
    cardType = LogHelper.InviteCardType.BRIEF;
  }
  
  /**
   * Keeps, in order, friends with a non-empty avatar, then caps the result at five. For example,
   * eight friends of whom six have avatars give the first five of those six.
   */
  private List<FriendModel> filterWithAvatar(List<FriendModel> invitations) {
    List<FriendModel> temp = new ArrayList<FriendModel>();
    for (FriendModel item : invitations) {
      if (!TextUtils.isEmpty(item.getAvatar())) {
        temp.add(item);
      }
    }
    List<FriendModel> result;
    if (temp.size() >= 5) {
      result = temp.subList(0, 5);
    } else {
      result = temp;
    }
    return result;
  }

  public void clearInvitations() {
    invitationsLayout.removeAllViews();
  }
  
  @Override
  public void onClick(View v) {
    Intent intent = new Intent(WandouGames.getAppContext(), InviteActivity.class);
    // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from the application context
    // rather than an Activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    WandouGames.getAppContext().startActivity(intent);
    // The click is logged with whichever presentation was last shown.
    LogHelper.logClickInviteCard(cardType);
  }
  
  public static InviteCard inflateInviteCard(Context context) {
    return (InviteCard) LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId("mario_sdk_card_invite"), null);
  }
  
}
