package com.brarofen.mariosdk.net.request;

import com.brarofen.mariosdk.model.InviteInfoModel;
import com.brarofen.mariosdk.net.api.InvitationGetRequest;
import com.brarofen.mariosdk.net.base.serialization.GsonResponseHandler;
import com.brarofen.rpc.http.delegate.ApiDelegate;

/**
 * InvitationGetRequest read as InviteInfoModel.
 */
public class InviteInfoRequest extends ApiDelegate<InviteInfoModel, Exception> {

  public InviteInfoRequest() {
    super(new InvitationGetRequest(), new GsonResponseHandler<InviteInfoModel>());
  }

  @Override
  public InvitationGetRequest getRequest() {
    return (InvitationGetRequest) super.getRequest();
  }
}
