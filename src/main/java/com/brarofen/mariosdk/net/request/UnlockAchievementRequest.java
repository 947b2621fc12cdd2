package com.brarofen.mariosdk.net.request;

import com.brarofen.mariosdk.model.SetAchievementResult;
import com.brarofen.mariosdk.net.api.AchievementUnlockRequest;
import com.brarofen.mariosdk.net.base.serialization.GsonResponseHandler;
import com.brarofen.rpc.http.delegate.ApiDelegate;

/**
 * AchievementUnlockRequest read as SetAchievementResult.
 */
public class UnlockAchievementRequest extends ApiDelegate<SetAchievementResult, Exception> {

  public UnlockAchievementRequest() {
    super(new AchievementUnlockRequest(), new GsonResponseHandler<SetAchievementResult>());
  }

  @Override
  public AchievementUnlockRequest getRequest() {
    return (AchievementUnlockRequest) super.getRequest();
  }
}
