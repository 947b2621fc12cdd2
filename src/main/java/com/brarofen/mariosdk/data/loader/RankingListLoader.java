package com.brarofen.mariosdk.data.loader;

import com.google.gson.Gson;
import com.brarofen.mariosdk.manager.InviteCacheManager;
import com.brarofen.mariosdk.model.RankingListModel;
import com.brarofen.mariosdk.model.config.RankingListConfig;
import com.brarofen.mariosdk.net.SDKServerHelper;

public class RankingListLoader
  implements Loader<RankingListModel, RankingListConfig>
{
  @Override
  public RankingListModel load(RankingListConfig paramRankingListConfig)
  {
    if (paramRankingListConfig == null)
      return null;
    RankingListModel localRankingListModel = SDKServerHelper.getRankingList(paramRankingListConfig.getRankinglistId(), paramRankingListConfig.getIndex(), paramRankingListConfig.getSize(), paramRankingListConfig.getScoreType(), paramRankingListConfig.getPlayerType(), paramRankingListConfig.getSpanType());
    // Only a non-null result queues a pending clear; the JSON key includes index and size, so each
    // page gets its own entry. A null id throws on unboxing.
    if (localRankingListModel != null)
      InviteCacheManager.getInstance().addPendingClear(new Gson().toJson(paramRankingListConfig, new RankingListConfigTypeToken(this).getType()), paramRankingListConfig.getRankinglistId().longValue());
    return localRankingListModel;
  }
}
