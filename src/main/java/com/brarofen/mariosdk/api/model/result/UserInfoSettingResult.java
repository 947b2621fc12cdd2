/*
 * Tells callers whether a user settings change altered the name, the avatar, or both.
 */
package com.brarofen.mariosdk.api.model.result;

public interface UserInfoSettingResult {
  boolean isUserNameChanged();
  boolean isUserAvatarChanged();
}
