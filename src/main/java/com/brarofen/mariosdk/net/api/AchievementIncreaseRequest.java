/*
 * Builds a signed POST that raises progress on one or more achievements by a single shared amount.
 * Ids are collected through chained adders, and the values are checked only when the base class
 * asks for parameters. A request with no ids, or with a zero or negative increment, therefore
 * fails at that point rather than while it is being built.
 */
package com.brarofen.mariosdk.net.api;

import com.brarofen.mariosdk.net.base.request.SignedRequest;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class AchievementIncreaseRequest extends SignedRequest {

  /**
   * A set, so adding the same id twice sends it only once; it stays null until the first add.
   */
  private Set<String> achievementIds;
  /**
   * Defaults to 0, which addParams rejects, so setIncrement must be given a value of at least 1.
   */
  private long increment;

  public AchievementIncreaseRequest() {
    setMethod(AbstractHttpRequestBuilder.Method.POST);
  }
  public AchievementIncreaseRequest addAchievementId(String id) {
    if (achievementIds == null) {
      achievementIds = new HashSet<String>();
    }
    achievementIds.add(id);
    return this;
  }

  public AchievementIncreaseRequest setIncrement(long increment) {
    this.increment = increment;
    return this;
  }
  
  @Override
  protected String getBaseUrl() {
    return "https://game.sdk.example/api/v1/game/achievement/player/progress/increase";
  }

  @Override
  protected void addParams(Map<String, Object> params) {
    super.addParams(params);

    if (achievementIds != null && achievementIds.size() >= 1) {
      if (increment > 0) {
        params.put("achievementIds", new JSONArray(achievementIds));
        params.put("increment", increment);
      } else {
        throw new IllegalStateException("Increment must be a positive number");
      }
    } else {
      throw new IllegalStateException("Must set id list");
    }
  }
}
