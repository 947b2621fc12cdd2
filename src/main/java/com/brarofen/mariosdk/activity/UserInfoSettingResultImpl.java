/*
 * Result passed to finish listeners. It reads the activity's avatarChanged and nameChanged when
 * asked, not when built, so it shows the flags' values at that moment.
 */
package com.brarofen.mariosdk.activity;

import com.brarofen.mariosdk.api.model.result.UserInfoSettingResult;

class UserInfoSettingResultImpl implements UserInfoSettingResult {
  final UserInfoSettingActivity activity;
  UserInfoSettingResultImpl(UserInfoSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean isUserAvatarChanged() {
    return activity.avatarChanged;
  }

  @Override
  public boolean isUserNameChanged() {
    return activity.nameChanged;
  }
}
