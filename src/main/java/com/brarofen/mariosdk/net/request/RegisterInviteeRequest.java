package com.brarofen.mariosdk.net.request;

import com.brarofen.mariosdk.model.BaseErrorModel;
import com.brarofen.mariosdk.net.api.InvitationRegisterRequest;
import com.brarofen.mariosdk.net.base.serialization.GsonResponseHandler;
import com.brarofen.rpc.http.delegate.ApiDelegate;

/**
 * InvitationRegisterRequest read as BaseErrorModel.
 */
public class RegisterInviteeRequest extends ApiDelegate<BaseErrorModel, Exception> {

  public RegisterInviteeRequest() {
    super(new InvitationRegisterRequest(), new GsonResponseHandler<BaseErrorModel>());
  }

  @Override
  public InvitationRegisterRequest getRequest() {
    return (InvitationRegisterRequest) super.getRequest();
  }
}
