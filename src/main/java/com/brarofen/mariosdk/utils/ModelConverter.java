package com.brarofen.mariosdk.utils;

import com.brarofen.mariosdk.api.RankingListParams;
import com.brarofen.mariosdk.api.model.Invitee;
import com.brarofen.mariosdk.api.model.Ranking;
import com.brarofen.mariosdk.api.model.RankingList;
import com.brarofen.mariosdk.api.model.WandouPlayer;
import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.model.FriendModel;
import com.brarofen.mariosdk.model.LeaderboardTypes;
import com.brarofen.mariosdk.model.PlayerModel;
import com.brarofen.mariosdk.model.RankModel;
import com.brarofen.mariosdk.model.RankingListModel;
import com.brarofen.mariosdk.model.RankingsModel;
import com.brarofen.mariosdk.model.config.RankingListConfig;
import com.brarofen.mariosdk.model.config.UserInfoConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns the server's models into the public API's types, and the public parameters into cache
 * configs. Ranks are passed on as the server gives them (0-based, -1 for no score).
 */
public class ModelConverter {

  public static WandouGamesError toWandouGamesError(WandouGamesError.ErrorType type, String message) {
    return new GamesError(type, message);
  }

  public static WandouPlayer toPlayer(String id, String avatar, String nick) {
    return new Player(id, avatar, nick);
  }

  public static WandouPlayer toFriendPlayer(FriendModel friend) {
    return new Player(friend.getId(), friend.getAvatar(),
        friend.getWdjNick() != null ? friend.getWdjNick() : friend.getRemark());
  }

  public static Invitee toInvitee(FriendModel friend) {
    return friend;
  }

  public static RankingList toRankingList(RankingListModel model) {
    List<Ranking> rankings = new ArrayList<Ranking>();
    if (model.getPlayers() != null) {
      for (PlayerModel p : model.getPlayers()) {
        rankings.add(new PlayerRanking(p.getRank(), p.getScore(),
            new Player(p.getId() == null ? null : String.valueOf(p.getId()), p.getAvatar(), p.getRemark())));
      }
    }
    return new ModelRankingList(model.getRankingListId(), model.getWholeListSize(), rankings);
  }

  /**
   * The current player's ranking from the model's high or total score, or null when the model or
   * that score is missing.
   */
  public static Ranking toRankingFromModel(WandouPlayer player, RankingsModel model,
      RankingListParams.ScoreType scoreType) {
    if (model == null) {
      return null;
    }
    RankModel rank = scoreType == RankingListParams.ScoreType.TOTAL_SCORE ? model.getTotalScore()
        : model.getHighScore();
    if (rank == null) {
      return null;
    }
    return new PlayerRanking(rank.getRank(), rank.getScore(), player);
  }

  public static void applyUserInfoParams(RankingListParams params, UserInfoConfig config) {
    config.setRankingListIds(Collections.singletonList(params.getRankingListId()));
    config.setSpanType(toSpanType(params.getSpanType()));
    config.setPlayerType(toPlayerType(params.getPlayerType()));
  }

  public static void applyRankingListConfig(RankingListParams params, RankingListConfig config,
      long start, long length) {
    config.setRankinglistId(params.getRankingListId());
    config.setIndex(start);
    config.setSize(length);
    config.setScoreType(toScoreType(params.getScoreType()));
    config.setSpanType(toSpanType(params.getSpanType()));
    config.setPlayerType(toPlayerType(params.getPlayerType()));
  }

  private static LeaderboardTypes.LeaderboardSpanType toSpanType(RankingListParams.SpanType type) {
    switch (type) {
      case WEEKLY:
        return LeaderboardTypes.LeaderboardSpanType.LAST_WEEK;
      case HISTORY:
      default:
        return LeaderboardTypes.LeaderboardSpanType.HISTORY;
    }
  }

  private static LeaderboardTypes.LeaderboardPlayerType toPlayerType(RankingListParams.PlayerType type) {
    switch (type) {
      case FRIENDS:
        return LeaderboardTypes.LeaderboardPlayerType.FRIENDS_PLAYER;
      case GLOBAL_PLAYER:
      default:
        return LeaderboardTypes.LeaderboardPlayerType.GLOBAL_PLAYER;
    }
  }

  private static LeaderboardTypes.LeaderboardScoreType toScoreType(RankingListParams.ScoreType type) {
    switch (type) {
      case TOTAL_SCORE:
        return LeaderboardTypes.LeaderboardScoreType.TOTAL_SCORE;
      case HIGH_SCORE:
      default:
        return LeaderboardTypes.LeaderboardScoreType.HIGH_SCORE;
    }
  }

  private static final class GamesError implements WandouGamesError {
    private final ErrorType type;
    private final String message;

    GamesError(ErrorType type, String message) {
      this.type = type;
      this.message = message;
    }

    @Override
    public ErrorType getErrorType() {
      return type;
    }

    @Override
    public String getMessage() {
      return message;
    }

    @Override
    public String toString() {
      return type + ": " + message;
    }
  }

  private static final class Player implements WandouPlayer {
    private final String id;
    private final String avatar;
    private final String nick;

    Player(String id, String avatar, String nick) {
      this.id = id;
      this.avatar = avatar;
      this.nick = nick;
    }

    @Override
    public String getId() {
      return id;
    }

    @Override
    public String getAvatar() {
      return avatar;
    }

    @Override
    public String getNick() {
      return nick;
    }
  }

  private static final class PlayerRanking implements Ranking {
    private final long rank;
    private final double score;
    private final WandouPlayer player;

    PlayerRanking(long rank, double score, WandouPlayer player) {
      this.rank = rank;
      this.score = score;
      this.player = player;
    }

    @Override
    public long getRank() {
      return rank;
    }

    @Override
    public WandouPlayer getPlayer() {
      return player;
    }

    @Override
    public double getScore() {
      return score;
    }
  }

  private static final class ModelRankingList implements RankingList {
    private final long id;
    private final long size;
    private final List<Ranking> rankings;

    ModelRankingList(long id, long size, List<Ranking> rankings) {
      this.id = id;
      this.size = size;
      this.rankings = rankings;
    }

    @Override
    public long getRankingListId() {
      return id;
    }

    @Override
    public long getWholeListSize() {
      return size;
    }

    @Override
    public List<Ranking> getRankingList() {
      return rankings;
    }
  }
}
