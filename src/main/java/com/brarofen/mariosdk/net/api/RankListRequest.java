/*
 * Signed GET for one page of a ranking list, combining the paged start and length with list id,
 * score type, ranking player type and span.
 */
package com.brarofen.mariosdk.net.api;

import java.util.Map;

public class RankListRequest extends PagedRequest {
  private long rankingListId;
  private String scoreType;
  private String rankingPlayerType;
  private String span;

  public RankListRequest() {
    setMethod(Method.GET);
  }

  public RankListRequest setRankingListId(long rankingListId) {
    this.rankingListId = rankingListId;
    return this;
  }

  public RankListRequest setScoreType(String scoreType) {
    this.scoreType = scoreType;
    return this;
  }

  public RankListRequest setRankingPlayerType(String rankingPlayerType) {
    this.rankingPlayerType = rankingPlayerType;
    return this;
  }

  public RankListRequest setSpan(String span) {
    this.span = span;
    return this;
  }

  @Override
  protected String getBaseUrl() {
    return "https://mario.sdk.examplesoft.example/api/v1/game/score/rank/list";
  }

  @Override
  protected void addParams(Map<String, Object> params) {
    // The parent call adds the base SDK fields plus start and length first; the four ranking
    // fields then follow with no check, so an unset list id is sent as 0.
    super.addParams(params);

    params.put("rankingListId", rankingListId);
    params.put("scoreType", scoreType);
    params.put("rankingPlayerType", rankingPlayerType);
    params.put("span", span);
  }

}
