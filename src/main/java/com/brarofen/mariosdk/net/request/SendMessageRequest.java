package com.brarofen.mariosdk.net.request;

import com.brarofen.mariosdk.model.SendMsgReturnModel;
import com.brarofen.mariosdk.net.api.FriendInviteRequest;
import com.brarofen.mariosdk.net.base.serialization.GsonResponseHandler;
import com.brarofen.rpc.http.delegate.ApiDelegate;

/**
 * FriendInviteRequest read as SendMsgReturnModel.
 */
public class SendMessageRequest extends ApiDelegate<SendMsgReturnModel, Exception> {

  public SendMessageRequest() {
    super(new FriendInviteRequest(), new GsonResponseHandler<SendMsgReturnModel>());
  }

  @Override
  public FriendInviteRequest getRequest() {
    return (FriendInviteRequest) super.getRequest();
  }
}
