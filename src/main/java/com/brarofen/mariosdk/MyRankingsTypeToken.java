/*
 * Gson TypeToken subclass that captures MyRankingsModel as the target type for deserialization.
 */
package com.brarofen.mariosdk;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.MyRankingsModel;

class MyRankingsTypeToken extends TypeToken<MyRankingsModel> {
  final MarioSdkCore owner;

  MyRankingsTypeToken(MarioSdkCore owner) {
    this.owner = owner;
  }
}
