package com.brarofen.mariosdk.net.request;

import com.brarofen.mariosdk.model.ConflictModel;
import com.brarofen.mariosdk.net.api.SlotDataSetRequest;
import com.brarofen.mariosdk.net.base.serialization.GsonResponseHandler;
import com.brarofen.rpc.http.delegate.ApiDelegate;

/**
 * SlotDataSetRequest read as ConflictModel.
 */
public class ConflictRequest extends ApiDelegate<ConflictModel, Exception> {

  public ConflictRequest() {
    super(new SlotDataSetRequest(), new GsonResponseHandler<ConflictModel>());
  }

  @Override
  public SlotDataSetRequest getRequest() {
    return (SlotDataSetRequest) super.getRequest();
  }
}
