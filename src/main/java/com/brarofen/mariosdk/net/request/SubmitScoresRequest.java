package com.brarofen.mariosdk.net.request;

import com.brarofen.mariosdk.model.BaseErrorModel;
import com.brarofen.mariosdk.net.api.ScoreMsetRequest;
import com.brarofen.mariosdk.net.base.serialization.GsonResponseHandler;
import com.brarofen.rpc.http.delegate.ApiDelegate;

/**
 * ScoreMsetRequest read as BaseErrorModel.
 */
public class SubmitScoresRequest extends ApiDelegate<BaseErrorModel, Exception> {

  public SubmitScoresRequest() {
    super(new ScoreMsetRequest(), new GsonResponseHandler<BaseErrorModel>());
  }

  @Override
  public ScoreMsetRequest getRequest() {
    return (ScoreMsetRequest) super.getRequest();
  }
}
