/*
 * A ranking row shows a player's avatar, name, formatted score and place. It highlights the row of
 * the logged-in user and attaches a RankItemClickListener for the bound player. bind sets every
 * part on each call, so the same row can be bound again to another player.
 */
package com.brarofen.mariosdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.image.view.AsyncImageView;
import com.brarofen.mariosdk.account.AccountStore;
import com.brarofen.mariosdk.model.PlayerModel;
import com.brarofen.mariosdk.utils.ResourceUtil;
import com.brarofen.mariosdk.utils.UiUtils;

public class RankListItem extends RelativeLayout {

  private AsyncImageView avatar;
  private TextView nameView;
  private TextView scoreView;
  private TextView rankView;
  private TextView selfView;

  public RankListItem(Context context) {
    super(context);
  }

  public RankListItem(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RankListItem(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    avatar = (AsyncImageView) findViewById(ResourceUtil.getIdId("avatar"));
    scoreView = (TextView) findViewById(ResourceUtil.getIdId("score"));
    nameView = (TextView) findViewById(ResourceUtil.getIdId("name"));
    rankView = (TextView) findViewById(ResourceUtil.getIdId("rank"));
    selfView = (TextView) findViewById(ResourceUtil.getIdId("self"));
    selfView.setVisibility(GONE);
  }

  public void bind(PlayerModel player) {
    // The id is turned into text and compared with the stored uid, so a null uid never matches.
    if (String.valueOf(player.getId()).equals(AccountStore.getUid())) {
      selfView.setVisibility(VISIBLE);
      setBackgroundResource(ResourceUtil.getDrawableId("mario_sdk_card_me_bg"));
    } else {
      selfView.setVisibility(GONE);
      setBackgroundResource(ResourceUtil.getDrawableId("mario_sdk_card_bg_selector"));
    }
    avatar.loadImage(player.getAvatar(), ResourceUtil.getDrawableId("mario_sdk_avatar_default"));
    nameView.setText(player.getRemark());
    scoreView.setText(UiUtils.formatDouble(player.getScore()));
    // A new listener on every bind replaces the old one, so it refers to the player bound now.
    setOnClickListener(new RankItemClickListener(this, player));
    // A score of exactly 0 hides the place whatever the rank is.
    if (player.getScore() == 0) {
      rankView.setVisibility(GONE);
    } else {
      rankView.setVisibility(VISIBLE);
      // getRank is zero-based. Rank 0 shows the first-place icon, 1 the second and 2 the third,
      // while 7 shows a bold 8 with no background.
      long rank = player.getRank() + 1;
      if (rank == 1) {
        // The text is cleared so that a number left by an earlier bind does not show over the
        // medal.
        rankView.setText("");
        rankView.setBackgroundResource(ResourceUtil.getDrawableId("mario_sdk_icon_1st"));
      } else if (rank == 2) {
        rankView.setText("");
        rankView.setBackgroundResource(ResourceUtil.getDrawableId("mario_sdk_icon_2nd"));
      } else if (rank == 3) {
        rankView.setText("");
        rankView.setBackgroundResource(ResourceUtil.getDrawableId("mario_sdk_icon_3rd"));
      } else {
        rankView.setText(UiUtils.makeBold(String.valueOf(rank)));
        // Resource 0 removes any medal left by an earlier bind.
        rankView.setBackgroundResource(0);
      }
    }
  }

  public static RankListItem create(Context context) {
    return (RankListItem) LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId("mario_sdk_item_rank"), null);
  }
}
