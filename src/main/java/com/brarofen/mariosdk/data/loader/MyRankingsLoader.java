/*
 * Fetches the player's rankings from the server for the config's ranking list ids, span type and
 * player type; a null config yields null without a request.
 */
package com.brarofen.mariosdk.data.loader;

import com.brarofen.mariosdk.model.MyRankingsModel;
import com.brarofen.mariosdk.model.config.UserInfoConfig;
import com.brarofen.mariosdk.net.SDKServerHelper;

public class MyRankingsLoader
  implements Loader<MyRankingsModel, UserInfoConfig>
{
  @Override
  public MyRankingsModel load(UserInfoConfig config)
  {
    if (config == null)
      return null;
    return SDKServerHelper.getMyRankings(config.getRankingListIds(), config.getSpanType(), config.getPlayerType());
  }
}
