/*
 * Fetches one page of a ranking list from the server, chosen by id, index, size, score, player and
 * span types; a null config yields null.
 */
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
  public RankingListModel load(RankingListConfig config)
  {
    if (config == null)
      return null;
    RankingListModel model = SDKServerHelper.getRankingList(config.getRankinglistId(), config.getIndex(), config.getSize(), config.getScoreType(), config.getPlayerType(), config.getSpanType());
    // Only a non-null result registers the config's JSON and list id with InviteCacheManager as a
    // pending clear.
    if (model != null)
      InviteCacheManager.getInstance().addPendingClear(new Gson().toJson(config, new RankingListConfigTypeToken(this).getType()), config.getRankinglistId().longValue());
    return model;
  }
}
