/*
 * Adapts the PlayerModel held by a RankItemClickListener to the mini profile model, reading each
 * value from it on every call.
 */
package com.brarofen.mariosdk.view;

import com.brarofen.mariosdk.api.model.PlayerMiniPofileModel;

class RankItemProfileModel implements PlayerMiniPofileModel {
  final RankItemClickListener parent;
  
  RankItemProfileModel(RankItemClickListener parent) {
    this.parent = parent;
  }
  
  @Override
  public String getId() {
    // String.valueOf turns the player's id into the string this interface returns.
    return String.valueOf(parent.model.getId());
  }

  @Override
  public String getRemark() {
    return parent.model.getRemark();
  }

  @Override
  public String getAvatar() {
    return parent.model.getAvatar();
  }
}
