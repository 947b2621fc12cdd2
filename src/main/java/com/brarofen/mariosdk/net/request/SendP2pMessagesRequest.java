package com.brarofen.mariosdk.net.request;

import com.brarofen.mariosdk.model.BaseErrorModel;
import com.brarofen.mariosdk.net.api.P2pMessageCreateRequest;
import com.brarofen.mariosdk.net.base.serialization.GsonResponseHandler;
import com.brarofen.rpc.http.delegate.ApiDelegate;

/**
 * P2pMessageCreateRequest read as BaseErrorModel.
 */
public class SendP2pMessagesRequest extends ApiDelegate<BaseErrorModel, Exception> {

  public SendP2pMessagesRequest() {
    super(new P2pMessageCreateRequest(), new GsonResponseHandler<BaseErrorModel>());
  }

  @Override
  public P2pMessageCreateRequest getRequest() {
    return (P2pMessageCreateRequest) super.getRequest();
  }
}
