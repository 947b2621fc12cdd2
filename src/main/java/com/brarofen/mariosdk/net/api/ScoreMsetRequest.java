/*
 * Builds a signed POST that sets several ranking-list scores in one call. Each score is sent as a
 * pair of ranking list id and score under the scoreDatas key.
 */
package com.brarofen.mariosdk.net.api;

import com.brarofen.mariosdk.model.ScoreModel;
import com.brarofen.mariosdk.net.base.request.SignedRequest;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScoreMsetRequest extends SignedRequest {
  private List<JSONObject> scores;

  public ScoreMsetRequest() {
    setMethod(AbstractHttpRequestBuilder.Method.POST);
  }

  public ScoreMsetRequest setScores(List<ScoreModel> models) {
    // A null list leaves any earlier scores in place, while an empty list replaces them with an
    // empty array.
    if (models != null) {
      scores = new ArrayList<JSONObject>();
      Map<String, Object> data;
      for (ScoreModel m : models) {
        data = new HashMap<String, Object>();

        data.put("rankingListId", m.getRankingListId());
        data.put("score", m.getScore());

        scores.add(new JSONObject(data));
      }
    }
    return this;
  }

  @Override
  protected String getBaseUrl() {
    return "https://game.sdk.example/api/v1/game/score/mset";
  }

  @Override
  protected void addParams(Map<String, Object> params) {
    super.addParams(params);
    // If setScores never received a list, the scoreDatas key is left out entirely rather than
    // failing, unlike the other requests above.
    if (scores != null) {
      params.put("scoreDatas", new JSONArray(scores));
    }
  }
}
