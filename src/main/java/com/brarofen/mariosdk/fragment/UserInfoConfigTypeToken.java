/*
 * Gson TypeToken that carries UserInfoConfig so JSON can be read into it.
 */
package com.brarofen.mariosdk.fragment;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.config.UserInfoConfig;

class UserInfoConfigTypeToken extends TypeToken<UserInfoConfig> {
}
