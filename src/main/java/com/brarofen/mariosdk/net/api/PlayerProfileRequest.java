/*
 * Signed GET for a player's profile whose content is the serialized player-info model instead of a
 * parameter map.
 */
package com.brarofen.mariosdk.net.api;

import com.brarofen.mariosdk.model.BasicRequestModel;
import com.brarofen.mariosdk.model.RequestPlayerInfoModel;
import com.brarofen.mariosdk.net.base.request.SignedRequest;

public class PlayerProfileRequest extends SignedRequest {
  private RequestPlayerInfoModel playerInfo;

  public PlayerProfileRequest() {
    setMethod(Method.GET);
  }

  public PlayerProfileRequest setPlayerInfo(RequestPlayerInfoModel playerInfo) {
    this.playerInfo = playerInfo;
    return this;
  }

  /**
   * Returning null here, when setPlayerInfo was never called, makes the parent fall back to the
   * base SDK parameter map.
   */
  @Override
  protected BasicRequestModel getBody() {
    return playerInfo;
  }

  @Override
  protected String getBaseUrl() {
    return "https://mario.sdk.examplesoft.example/api/v1/game/player/profile";
  }

}
