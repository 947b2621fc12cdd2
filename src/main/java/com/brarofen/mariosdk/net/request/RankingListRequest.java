package com.brarofen.mariosdk.net.request;

import com.brarofen.mariosdk.model.RankingListModel;
import com.brarofen.mariosdk.net.api.RankListRequest;
import com.brarofen.mariosdk.net.base.serialization.GsonResponseHandler;
import com.brarofen.rpc.http.delegate.ApiDelegate;

/**
 * RankListRequest read as RankingListModel.
 */
public class RankingListRequest extends ApiDelegate<RankingListModel, Exception> {

  public RankingListRequest() {
    super(new RankListRequest(), new GsonResponseHandler<RankingListModel>());
  }

  @Override
  public RankListRequest getRequest() {
    return (RankListRequest) super.getRequest();
  }
}
