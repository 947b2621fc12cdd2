/*
 * Fetches the ranking entries around the player for one ranking list; a null config yields null.
 */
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
  public RankingListModel load(NeighboursConfig config)
  {
    if (config == null)
      return null;
    RankingListModel model = SDKServerHelper.getNeighbours(config.getRankinglistId(), config.getScoreType(), config.getPlayerType(), config.getSpanType());
    // Only a successful fetch registers the config's JSON and ranking list id with
    // InviteCacheManager as a pending clear.
    if (model != null)
      InviteCacheManager.getInstance().addPendingClear(new Gson().toJson(config, new NeighboursConfigTypeToken(this).getType()), config.getRankinglistId().longValue());
    return model;
  }
}
