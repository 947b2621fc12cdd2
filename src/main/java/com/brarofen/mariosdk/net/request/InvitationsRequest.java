package com.brarofen.mariosdk.net.request;

import com.brarofen.mariosdk.model.InvitationsModel;
import com.brarofen.mariosdk.net.api.InvitationAvailablesRequest;
import com.brarofen.mariosdk.net.base.serialization.GsonResponseHandler;
import com.brarofen.rpc.http.delegate.ApiDelegate;

/**
 * InvitationAvailablesRequest read as InvitationsModel.
 */
public class InvitationsRequest extends ApiDelegate<InvitationsModel, Exception> {

  public InvitationsRequest() {
    super(new InvitationAvailablesRequest(), new GsonResponseHandler<InvitationsModel>());
  }

  @Override
  public InvitationAvailablesRequest getRequest() {
    return (InvitationAvailablesRequest) super.getRequest();
  }
}
