package com.brarofen.mariosdk.net.request;

import com.brarofen.mariosdk.model.BaseProfileModel;
import com.brarofen.mariosdk.net.api.PlayerProfileRequest;
import com.brarofen.mariosdk.net.base.serialization.GsonResponseHandler;
import com.brarofen.rpc.http.delegate.ApiDelegate;

/**
 * PlayerProfileRequest read as BaseProfileModel.
 */
public class BaseProfileRequest extends ApiDelegate<BaseProfileModel, Exception> {

  public BaseProfileRequest() {
    super(new PlayerProfileRequest(), new GsonResponseHandler<BaseProfileModel>());
  }

  @Override
  public PlayerProfileRequest getRequest() {
    return (PlayerProfileRequest) super.getRequest();
  }
}
