package com.brarofen.mariosdk.net.request;

import com.brarofen.mariosdk.model.OnlineConfigModel;
import com.brarofen.mariosdk.net.api.GlobalConfigRequest;
import com.brarofen.mariosdk.net.base.serialization.GsonResponseHandler;
import com.brarofen.rpc.http.delegate.ApiDelegate;

/**
 * GlobalConfigRequest read as OnlineConfigModel.
 */
public class OnlineConfigRequest extends ApiDelegate<OnlineConfigModel, Exception> {

  public OnlineConfigRequest() {
    super(new GlobalConfigRequest(), new GsonResponseHandler<OnlineConfigModel>());
  }

  @Override
  public GlobalConfigRequest getRequest() {
    return (GlobalConfigRequest) super.getRequest();
  }
}
