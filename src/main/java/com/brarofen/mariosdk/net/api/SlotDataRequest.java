/*
 * Signed GET that reads the game data stored in one save slot, identified by a required slot id.
 */
package com.brarofen.mariosdk.net.api;

import com.brarofen.mariosdk.net.base.request.SignedRequest;

import java.util.Map;

public class SlotDataRequest extends SignedRequest {

  private String slotId;

  public SlotDataRequest() {
    setMethod(Method.GET);
  }

  public SlotDataRequest setSlotId(String slotId) {
    this.slotId = slotId;
    return this;
  }

  @Override
  protected String getBaseUrl() {
    return "https://mario.sdk.examplesoft.example/api/v1/game/data/get";
  }

  @Override
  protected void addParams(Map<String, Object> params) {
    super.addParams(params);

    // A null slot id fails only when content is built, not in setSlotId; an empty string still
    // passes.
    if (slotId == null)
      throw new IllegalStateException("Must set slotId");
    params.put("slotId", slotId);
  }

}
