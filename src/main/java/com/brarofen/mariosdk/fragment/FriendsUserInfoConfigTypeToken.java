/*
 * Gson TypeToken that captures UserInfoConfig for deserializing JSON into it.
 */
package com.brarofen.mariosdk.fragment;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.config.UserInfoConfig;

class FriendsUserInfoConfigTypeToken extends TypeToken<UserInfoConfig> {
}
