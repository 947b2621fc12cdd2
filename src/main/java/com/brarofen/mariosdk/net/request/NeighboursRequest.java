package com.brarofen.mariosdk.net.request;

import com.brarofen.mariosdk.model.RankingListModel;
import com.brarofen.mariosdk.net.api.NeighbourRankRequest;
import com.brarofen.mariosdk.net.base.serialization.GsonResponseHandler;
import com.brarofen.rpc.http.delegate.ApiDelegate;

/**
 * NeighbourRankRequest read as RankingListModel.
 */
public class NeighboursRequest extends ApiDelegate<RankingListModel, Exception> {

  public NeighboursRequest() {
    super(new NeighbourRankRequest(), new GsonResponseHandler<RankingListModel>());
  }

  @Override
  public NeighbourRankRequest getRequest() {
    return (NeighbourRankRequest) super.getRequest();
  }
}
