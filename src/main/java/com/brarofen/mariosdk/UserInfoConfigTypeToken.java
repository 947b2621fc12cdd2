/*
 * Gson TypeToken subclass that captures UserInfoConfig as the target type for deserialization.
 */
package com.brarofen.mariosdk;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.config.UserInfoConfig;

class UserInfoConfigTypeToken extends TypeToken<UserInfoConfig> {
  final MarioSdkCore owner;

  UserInfoConfigTypeToken(MarioSdkCore owner) {
    this.owner = owner;
  }
}
