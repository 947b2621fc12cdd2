package com.brarofen.mariosdk.net.request;

import com.brarofen.mariosdk.model.InviteDetail;
import com.brarofen.mariosdk.net.api.InvitationInfoRequest;
import com.brarofen.mariosdk.net.base.serialization.GsonResponseHandler;
import com.brarofen.rpc.http.delegate.ApiDelegate;

/**
 * InvitationInfoRequest read as InviteDetail.
 */
public class InviteDetailRequest extends ApiDelegate<InviteDetail, Exception> {

  public InviteDetailRequest() {
    super(new InvitationInfoRequest(), new GsonResponseHandler<InviteDetail>());
  }

  @Override
  public InvitationInfoRequest getRequest() {
    return (InvitationInfoRequest) super.getRequest();
  }
}
