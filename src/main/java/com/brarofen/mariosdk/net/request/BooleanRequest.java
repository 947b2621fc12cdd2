package com.brarofen.mariosdk.net.request;

import com.brarofen.mariosdk.net.api.ValidateRequest;
import com.brarofen.mariosdk.net.base.serialization.GsonResponseHandler;
import com.brarofen.rpc.http.delegate.ApiDelegate;

/**
 * ValidateRequest read as Boolean.
 */
public class BooleanRequest extends ApiDelegate<Boolean, Exception> {

  public BooleanRequest() {
    super(new ValidateRequest(), new GsonResponseHandler<Boolean>());
  }

  @Override
  public ValidateRequest getRequest() {
    return (ValidateRequest) super.getRequest();
  }
}
