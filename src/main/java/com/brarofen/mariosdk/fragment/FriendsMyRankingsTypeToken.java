/*
 * Gson TypeToken that captures MyRankingsModel for deserializing JSON into it.
 */
package com.brarofen.mariosdk.fragment;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.MyRankingsModel;

class FriendsMyRankingsTypeToken extends TypeToken<MyRankingsModel> {
}
