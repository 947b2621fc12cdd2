/*
 * Supplies the mini profile screen with the signed-in account's id, nickname and avatar, reading
 * each one from AccountStore on every call instead of storing it, so later account changes show
 * through.
 */
package com.brarofen.mariosdk.view;

import com.brarofen.mariosdk.account.AccountStore;
import com.brarofen.mariosdk.api.model.PlayerMiniPofileModel;

class HeaderProfileModel implements PlayerMiniPofileModel {
  final InfoCardHeaderClickListener clickListener;
  
  HeaderProfileModel(InfoCardHeaderClickListener clickListener) {
    this.clickListener = clickListener;
  }
  
  @Override
  public String getId() {
    return AccountStore.getUid();
  }

  @Override
  public String getRemark() {
    return AccountStore.getNickname();
  }

  @Override
  public String getAvatar() {
    return AccountStore.getAvatar();
  }
}
