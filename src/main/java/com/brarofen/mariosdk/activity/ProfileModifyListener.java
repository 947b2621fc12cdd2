/*
 * Records edits made in the modify-profile fragment as flags on the setting activity. The result
 * handed to finish listeners later reads those flags.
 */
package com.brarofen.mariosdk.activity;

import com.brarofen.account.fragment.AccountModifyProfileFragment;

class ProfileModifyListener implements AccountModifyProfileFragment.OnProfileModifiedListener{
  final UserInfoSettingActivity activity;
  ProfileModifyListener(UserInfoSettingActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onAvatarModified() {
    activity.avatarChanged = true;
  }

  @Override
  public void onNicknameModified() {
    activity.nameChanged = true;
  }
}
