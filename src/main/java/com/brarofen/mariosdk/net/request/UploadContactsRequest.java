package com.brarofen.mariosdk.net.request;

import com.brarofen.mariosdk.model.BaseErrorModel;
import com.brarofen.mariosdk.net.api.ContactsUploadRequest;
import com.brarofen.mariosdk.net.base.serialization.GsonResponseHandler;
import com.brarofen.rpc.http.delegate.ApiDelegate;

/**
 * ContactsUploadRequest read as BaseErrorModel.
 */
public class UploadContactsRequest extends ApiDelegate<BaseErrorModel, Exception> {

  public UploadContactsRequest() {
    super(new ContactsUploadRequest(), new GsonResponseHandler<BaseErrorModel>());
  }

  @Override
  public ContactsUploadRequest getRequest() {
    return (ContactsUploadRequest) super.getRequest();
  }
}
