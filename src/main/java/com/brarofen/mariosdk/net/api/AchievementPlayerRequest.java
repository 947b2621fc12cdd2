/*
 * Builds the signed GET content for a player's achievements, with optional paging, an id filter
 * and a status filter added on top of the base SDK fields. Setters only store values; nothing
 * reaches the content until addParams runs while the signed content is built.
 */
package com.brarofen.mariosdk.net.api;

import com.brarofen.mariosdk.api.model.AchievementStatus;
import com.brarofen.mariosdk.net.base.request.SignedRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class AchievementPlayerRequest extends SignedRequest {
  private long start = 0;
  private long length = 0;
  private Set<String> achievementIds;
  private List<String> statuses;

  public AchievementPlayerRequest() {
    setMethod(Method.GET);
  }

  public AchievementPlayerRequest setAchievementIds(Set<String> achievementIds) {
    this.achievementIds = achievementIds;
    return this;
  }

  /**
   * Each status is stored in its toString form; a null or empty list clears the filter, so no
   * "status" key is sent.
   */
  public AchievementPlayerRequest setStatuses(List<AchievementStatus> status) {
    if (status != null && status.size() > 0) {
      this.statuses = new ArrayList<String>();
      for (AchievementStatus s : status) {
        statuses.add(s.toString());
      }
    } else {
      this.statuses = null;
    }
    return this;
  }

  public AchievementPlayerRequest setStart(long start) {
    this.start = start;
    return this;
  }

  public AchievementPlayerRequest setLength(long length) {
    this.length = length;
    return this;
  }

  @Override
  protected String getBaseUrl() {
    return "https://mario.sdk.examplesoft.example/api/v1/game/achievement/player/get";
  }

  @Override
  protected void addParams(Map<String, Object> params) {
    super.addParams(params);

    // Zero means unset, so setStart(0) and setLength(0) both leave their keys out.
    if (start != 0)
      params.put("start", start);
    if (length != 0)
      params.put("length", length);
    if (achievementIds != null && achievementIds.size() > 0)
      params.put("achievementIds", new JSONArray(achievementIds));
    if (statuses != null && statuses.size() > 0)
      params.put("status", new JSONArray(statuses));
  }
}
