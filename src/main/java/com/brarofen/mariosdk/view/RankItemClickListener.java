/*
 * Opens the mini profile screen for the player shown in a leaderboard row when the row is tapped;
 * the profile model reads that player through this listener.
 */
package com.brarofen.mariosdk.view;

import android.view.View;

import com.brarofen.mariosdk.activity.MiniProfileActivity;
import com.brarofen.mariosdk.model.PlayerModel;

class RankItemClickListener implements View.OnClickListener {
  final RankListItem item;
  final PlayerModel model;
  
  RankItemClickListener(RankListItem item, PlayerModel model) {
    this.item = item;
    this.model = model;
  }
  @Override
  public void onClick(View v) {
    // Starts from the tapped view's context, not the row's.
    MiniProfileActivity.start(v.getContext(),
        new RankItemProfileModel(this), null);
  }
}
