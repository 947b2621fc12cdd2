package com.brarofen.mariosdk.model;

import java.io.Serializable;
import java.util.List;

public class MyRankingsModel extends BaseErrorModel implements Serializable {
  private List<RankingsModel> rankings;

  public List<RankingsModel> getRankings() {
    return rankings;
  }
}
