/*
 * Builds a signed POST that unlocks the listed achievements for the player, sending the ids as a
 * JSON array under achievementIds.
 */
package com.brarofen.mariosdk.net.api;

import com.brarofen.mariosdk.net.base.request.SignedRequest;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class AchievementUnlockRequest extends SignedRequest {

  /**
   * Unlike the increase request, this is a list, so duplicate ids are sent as given. It stays null
   * until the first add or set.
   */
  private List<String> achievementIds;

  public AchievementUnlockRequest() {
    setMethod(AbstractHttpRequestBuilder.Method.POST);
  }

  public AchievementUnlockRequest addAchievementId(String id) {
    if (achievementIds == null) {
      achievementIds = new ArrayList<String>();
    }
    achievementIds.add(id);
    return this;
  }

  public AchievementUnlockRequest setAchievementIds(List<String> ids) {
    achievementIds = ids;
    return this;
  }

  @Override
  protected String getBaseUrl() {
    return "https://game.sdk.example/api/v1/game/achievement/player/unlock";
  }

  @Override
  protected void addParams(Map<String, Object> params) {
    super.addParams(params);
    // Checked here rather than in the setters, so an empty request fails only once the base class
    // gathers its parameters.
    if (achievementIds != null && achievementIds.size() >= 1) {
      params.put("achievementIds", new JSONArray(achievementIds));
    } else {
      throw new IllegalStateException("Must set id list");
    }
  }
}
