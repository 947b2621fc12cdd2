package com.brarofen.mariosdk.net.request;

import com.brarofen.mariosdk.model.BaseErrorModel;
import com.brarofen.mariosdk.net.api.LoginRequest;
import com.brarofen.mariosdk.net.base.serialization.GsonResponseHandler;
import com.brarofen.rpc.http.delegate.ApiDelegate;

/**
 * LoginRequest read as BaseErrorModel.
 */
public class PingRequest extends ApiDelegate<BaseErrorModel, Exception> {

  public PingRequest() {
    super(new LoginRequest(), new GsonResponseHandler<BaseErrorModel>());
  }

  @Override
  public LoginRequest getRequest() {
    return (LoginRequest) super.getRequest();
  }
}
