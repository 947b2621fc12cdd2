/*
 * Immutable set of options for a ranking list query: the list id, time span, score type and which
 * players. Values are assembled through Builder. Its create method fills any unset option with a
 * default, and the constructor is private, so a RankingListParams never holds a null option.
 */
package com.brarofen.mariosdk.api;

public class RankingListParams {

  public enum SpanType {
    HISTORY, //全部
    WEEKLY, //周榜
  }

  public enum ScoreType {
    HIGH_SCORE, //最高分
    TOTAL_SCORE //总分
  }

  public enum PlayerType {
    GLOBAL_PLAYER, //全球玩家
    FRIENDS //好友
  }

  private long rankingListId;
  private SpanType spanType;
  private ScoreType scoreType;
  private PlayerType playerType;

  private RankingListParams(long rankingListId, SpanType spanType, ScoreType scoreType,
      PlayerType playerType) {
    this.rankingListId = rankingListId;
    this.spanType = spanType;
    this.scoreType = scoreType;
    this.playerType = playerType;
  }

  public long getRankingListId() {
    return rankingListId;
  }

  public SpanType getSpanType() {
    return spanType;
  }

  public ScoreType getScoreType() {
    return scoreType;
  }

  public PlayerType getPlayerType() {
    return playerType;
  }

  /**
   * Only the list id is required, through the constructor; each setter returns the builder so
   * calls can be chained.
   */
  public static class Builder {

    private long rankingListId;
    private SpanType spanType;
    private ScoreType scoreType;
    private PlayerType playerType;

    public Builder(long rankingListId) {
      this.rankingListId = rankingListId;
    }

    public Builder setSpanType(SpanType spanType) {
      this.spanType = spanType;
      return this;
    }

    public Builder setScoreType(ScoreType scoreType) {
      this.scoreType = scoreType;
      return this;
    }

    public Builder setPlayerType(PlayerType playerType) {
      this.playerType = playerType;
      return this;
    }

    /**
     * For example, new Builder(7).setScoreType(ScoreType.TOTAL_SCORE).create() yields HISTORY,
     * TOTAL_SCORE and GLOBAL_PLAYER for list 7. The defaults are written back into the builder's
     * fields, so a later create on the same builder reuses them.
     */
    public RankingListParams create() {
      if (spanType == null) {
        spanType = SpanType.HISTORY;
      }
      if (scoreType == null) {
        scoreType = ScoreType.HIGH_SCORE;
      }
      if (playerType == null) {
        playerType = PlayerType.GLOBAL_PLAYER;
      }
      return new RankingListParams(rankingListId, spanType, scoreType, playerType);
    }
  }
}
