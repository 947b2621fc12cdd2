/*
 * Read-only view of a player profile split into account, relation, ranking and achievement
 * sections. Nothing in this class assigns the outer fields or those of WdjAccount, Relation,
 * Ranking, Score and AchievementList, so their getters return null, false or 0 unless the objects
 * are filled by other means. SourceModel is the only nested type with a constructor and setters.
 */
package com.brarofen.mariosdk.model;

import com.brarofen.mariosdk.api.model.AccountType;

import java.io.Serializable;
import java.util.List;

public class WdjProfileModel implements Serializable {
  /**
   * Has getters only; both strings stay null unless assigned from outside this class.
   */
  public static final class WdjAccount implements Serializable {
    private String wdjNickName;
    private String wdjAvatar;

    public String getWdjNickName() {
      return wdjNickName;
    }

    public String getWdjAvatar() {
      return wdjAvatar;
    }
  }

  /**
   * Its fields match the four flags of RequestPlayerInfoModel.RelationOptions.
   */
  public static final class Relation implements Serializable {
    private boolean isFollowing;
    private boolean isFollowd;
    private String remark;
    private List<SourceModel> importSources;
    
    /**
     * Pairs a remark with an AccountType and, unlike its sibling types, can be built and changed
     * directly.
     */
    public static final class SourceModel implements Serializable{
      private String remark;
      private AccountType idtype;
      
      public SourceModel(String remark, AccountType idtype) {
        this.remark = remark;
        this.idtype = idtype;
      }
      
      public String getRemark() {
        return remark;
      }
      public AccountType getIdtype() {
        return idtype;
      }
      public void setRemark(String remark) {
        this.remark = remark;
      }
      public void setIdtype(AccountType idtype) {
        this.idtype = idtype;
      }
    }

    public boolean isFollowing() {
      return isFollowing;
    }

    public boolean isFollowd() {
      return isFollowd;
    }

    public String getRemark() {
      return remark;
    }

    public List<SourceModel> getImportSources() {
      return importSources;
    }
  }
  
  /**
   * One ranking entry: a list id, its span and player type as strings, and two Score objects for
   * the high score and the total score.
   */
  public static final class Ranking implements Serializable {
    private long id;
    private String span;
    private String rankingPlayerType;
    private Score highScore;
    private Score totalScore;
    
    /**
     * A rank paired with the score at that rank.
     */
    public static final class Score implements Serializable {
      private long rank;
      private double score;

      public long getRank() {
        return rank;
      }

      public double getScore() {
        return score;
      }
    }

    public long getId() {
      return id;
    }
    
    public String getSpan() {
      return span;
    }

    public String getRankingPlayerType() {
      return rankingPlayerType;
    }

    public Score getHighScore() {
      return highScore;
    }

    public Score getTotalScore() {
      return totalScore;
    }
  }

  public static final class AchievementList implements Serializable {
    private List<AchievementModel> fullList;

    public List<AchievementModel> getFullList() {
      return fullList;
    }
  }

  private WdjAccount wdjAccount;
  private Relation relation;
  /**
   * Holds one Ranking per ranking list returned.
   */
  private List<Ranking> ranking;
  private AchievementList achievement;

  public WdjAccount getWdjAccount() {
    return wdjAccount;
  }

  public Relation getRelation() {
    return relation;
  }

  public List<Ranking> getRanking() {
    return ranking;
  }

  public AchievementList getAchievement() {
    return achievement;
  }
}
