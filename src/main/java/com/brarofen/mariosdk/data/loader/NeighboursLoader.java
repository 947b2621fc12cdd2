package com.brarofen.mariosdk.data.loader;

import com.google.gson.Gson;
import com.brarofen.mariosdk.manager.InviteCacheManager;
import com.brarofen.mariosdk.model.RankingListModel;
import com.brarofen.mariosdk.model.config.NeighboursConfig;
import com.brarofen.mariosdk.net.SDKServerHelper;

public class NeighboursLoader
  implements Loader<RankingListModel, NeighboursConfig>
{
  @Override
  public RankingListModel load(NeighboursConfig paramNeighboursConfig)
  {
    if (paramNeighboursConfig == null)
      return null;
    RankingListModel localRankingListModel = SDKServerHelper.getNeighbours(paramNeighboursConfig.getRankinglistId(), paramNeighboursConfig.getScoreType(), paramNeighboursConfig.getPlayerType(), paramNeighboursConfig.getSpanType());
    // Only a non-null result queues a pending clear, keyed by this config's JSON and the ranking
    // list id; a null id throws on unboxing.
    if (localRankingListModel != null)
      InviteCacheManager.getInstance().addPendingClear(new Gson().toJson(paramNeighboursConfig, new NeighboursConfigTypeToken(this).getType()), paramNeighboursConfig.getRankinglistId().longValue());
    return localRankingListModel;
  }
}
