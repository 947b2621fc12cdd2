package com.brarofen.mariosdk.net.request;

import com.brarofen.mariosdk.model.BaseErrorModel;
import com.brarofen.mariosdk.net.api.MessageStatusSetRequest;
import com.brarofen.mariosdk.net.base.serialization.GsonResponseHandler;
import com.brarofen.rpc.http.delegate.ApiDelegate;

/**
 * MessageStatusSetRequest read as BaseErrorModel.
 */
public class SetMessageStatusRequest extends ApiDelegate<BaseErrorModel, Exception> {

  public SetMessageStatusRequest() {
    super(new MessageStatusSetRequest(), new GsonResponseHandler<BaseErrorModel>());
  }

  @Override
  public MessageStatusSetRequest getRequest() {
    return (MessageStatusSetRequest) super.getRequest();
  }
}
