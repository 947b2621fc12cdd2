package com.brarofen.mariosdk.net.request;

import com.brarofen.mariosdk.model.MyRankingsModel;
import com.brarofen.mariosdk.net.api.GlobalRankMeRequest;
import com.brarofen.mariosdk.net.base.serialization.GsonResponseHandler;
import com.brarofen.rpc.http.delegate.ApiDelegate;

/**
 * GlobalRankMeRequest read as MyRankingsModel.
 */
public class MyRankingsRequest extends ApiDelegate<MyRankingsModel, Exception> {

  public MyRankingsRequest() {
    super(new GlobalRankMeRequest(), new GsonResponseHandler<MyRankingsModel>());
  }

  @Override
  public GlobalRankMeRequest getRequest() {
    return (GlobalRankMeRequest) super.getRequest();
  }
}
