package com.brarofen.mariosdk.net.request;

import com.brarofen.mariosdk.model.SetAchievementResult;
import com.brarofen.mariosdk.net.api.AchievementIncreaseRequest;
import com.brarofen.mariosdk.net.base.serialization.GsonResponseHandler;
import com.brarofen.rpc.http.delegate.ApiDelegate;

/**
 * AchievementIncreaseRequest read as SetAchievementResult.
 */
public class IncreaseAchievementRequest extends ApiDelegate<SetAchievementResult, Exception> {

  public IncreaseAchievementRequest() {
    super(new AchievementIncreaseRequest(), new GsonResponseHandler<SetAchievementResult>());
  }

  @Override
  public AchievementIncreaseRequest getRequest() {
    return (AchievementIncreaseRequest) super.getRequest();
  }
}
