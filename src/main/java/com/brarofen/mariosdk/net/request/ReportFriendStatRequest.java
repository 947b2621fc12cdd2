package com.brarofen.mariosdk.net.request;

import com.brarofen.mariosdk.model.BaseErrorModel;
import com.brarofen.mariosdk.net.api.FriendStatRequest;
import com.brarofen.mariosdk.net.base.serialization.GsonResponseHandler;
import com.brarofen.rpc.http.delegate.ApiDelegate;

/**
 * FriendStatRequest read as BaseErrorModel.
 */
public class ReportFriendStatRequest extends ApiDelegate<BaseErrorModel, Exception> {

  public ReportFriendStatRequest() {
    super(new FriendStatRequest(), new GsonResponseHandler<BaseErrorModel>());
  }

  @Override
  public FriendStatRequest getRequest() {
    return (FriendStatRequest) super.getRequest();
  }
}
