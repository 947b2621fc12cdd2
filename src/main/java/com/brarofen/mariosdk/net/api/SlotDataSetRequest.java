/*
 * Signed POST that stores game data in a save slot; slot id and data are required, and a version
 * string is filled in when absent.
 */
package com.brarofen.mariosdk.net.api;

import com.brarofen.mariosdk.net.base.request.SignedRequest;

import java.util.Map;
import java.util.UUID;

public class SlotDataSetRequest extends SignedRequest {

  private String slotId;
  private String gameData;
  private String gameDataVersion;


  public SlotDataSetRequest() {
    setMethod(Method.POST);
  }

  public SlotDataSetRequest setSlotId(String slotId) {
    this.slotId = slotId;
    return this;
  }

  public SlotDataSetRequest setGameData(String gameData) {
    this.gameData = gameData;
    return this;
  }

  public SlotDataSetRequest setGameDataVersion(String gameDataVersion) {
    this.gameDataVersion = gameDataVersion;
    return this;
  }

  @Override
  protected String getBaseUrl() {
    return "https://mario.sdk.examplesoft.example/api/v1/game/data/set";
  }

  @Override
  protected void addParams(Map<String, Object> params) {
    super.addParams(params);

    // The checks run in this order, so with both values missing the slotId error is the one
    // thrown.
    if (slotId == null)
      throw new IllegalStateException("Must set slotId");
    if (gameData == null)
      throw new IllegalStateException("Must set gameData");
    // The generated UUID is written back to the field, so content built later by fillParams or
    // buildParams, which each run addParams again, carries the same version.
    if (gameDataVersion == null)
      gameDataVersion = UUID.randomUUID().toString();
    params.put("slotId", slotId);
    params.put("gameData", gameData);
    params.put("gameDataVersion", gameDataVersion);
  }

}
