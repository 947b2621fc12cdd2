package com.brarofen.mariosdk.net.request;

import com.brarofen.mariosdk.model.CloudData;
import com.brarofen.mariosdk.net.api.SlotDataRequest;
import com.brarofen.mariosdk.net.base.serialization.GsonResponseHandler;
import com.brarofen.rpc.http.delegate.ApiDelegate;

/**
 * SlotDataRequest read as CloudData.
 */
public class CloudDataRequest extends ApiDelegate<CloudData, Exception> {

  public CloudDataRequest() {
    super(new SlotDataRequest(), new GsonResponseHandler<CloudData>());
  }

  @Override
  public SlotDataRequest getRequest() {
    return (SlotDataRequest) super.getRequest();
  }
}
