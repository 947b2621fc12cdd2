/*
 * Signed GET for the ranking entries around the player in one ranking list, selected by list id,
 * score type, ranking player type and span.
 */
package com.brarofen.mariosdk.net.api;

import java.util.Map;

import com.brarofen.mariosdk.net.base.request.SignedRequest;

public class NeighbourRankRequest extends SignedRequest {
  private long rankingListId;
  private String scoreType;
  private String rankingPlayerType;
  private String span;

  public NeighbourRankRequest() {
    setMethod(Method.GET);
  }

  public NeighbourRankRequest setRankingListId(long rankingListId) {
    this.rankingListId = rankingListId;
    return this;
  }

  public NeighbourRankRequest setScoreType(String scoreType) {
    this.scoreType = scoreType;
    return this;
  }

  public NeighbourRankRequest setRankingPlayerType(String rankingPlayerType) {
    this.rankingPlayerType = rankingPlayerType;
    return this;
  }

  public NeighbourRankRequest setSpan(String span) {
    this.span = span;
    return this;
  }

  @Override
  protected String getBaseUrl() {
    return "https://mario.sdk.examplesoft.example/api/v1/game/score/rank/neighbour";
  }

  @Override
  protected void addParams(Map<String, Object> params) {
    super.addParams(params);

    // Every field is sent on each build; rankingListId is a primitive, so an unset id goes out as
    // 0, and the string fields are put into the map as they are, even when null.
    params.put("rankingListId", rankingListId);
    params.put("scoreType", scoreType);
    params.put("rankingPlayerType", rankingPlayerType);
    params.put("span", span);
  }
}
