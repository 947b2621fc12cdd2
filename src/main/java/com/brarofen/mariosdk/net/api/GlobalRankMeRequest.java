/*
 * Signed GET for the player's own place in one or more global ranking lists, filtered by span and
 * ranking player type.
 */
package com.brarofen.mariosdk.net.api;

import com.brarofen.mariosdk.net.base.request.SignedRequest;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class GlobalRankMeRequest extends SignedRequest {
  private List<Long> rankingListIds;
  private String span;
  private String rankingPlayerType;

  public GlobalRankMeRequest() {
    setMethod(Method.GET);
  }

  public GlobalRankMeRequest setRankingListIds(List<Long> ids) {
    rankingListIds = ids;
    return this;
  }

  public GlobalRankMeRequest setSpan(String span) {
    this.span = span;
    return this;
  }

  public GlobalRankMeRequest setRankingPlayerType(String rankingPlayerType) {
    this.rankingPlayerType = rankingPlayerType;
    return this;
  }

  @Override
  protected String getBaseUrl() {
    return "https://mario.sdk.examplesoft.example/api/v1/game/score/global/rank/me";
  }

  @Override
  protected void addParams(Map<String, Object> params) {
    super.addParams(params);

    // Every field is put without a check, so an unset ranking player type, id list or span reaches
    // the content builder as null.
    params.put("rankingPlayerType", rankingPlayerType);
    params.put("rankingListIds", new JSONArray(rankingListIds));
    params.put("span", span);
  }
}
