package com.brarofen.mariosdk.net.request;

import com.brarofen.mariosdk.model.BaseErrorModel;
import com.brarofen.mariosdk.net.api.AchievementRevealRequest;
import com.brarofen.mariosdk.net.base.serialization.GsonResponseHandler;
import com.brarofen.rpc.http.delegate.ApiDelegate;

/**
 * AchievementRevealRequest read as BaseErrorModel.
 */
public class RevealAchievementRequest extends ApiDelegate<BaseErrorModel, Exception> {

  public RevealAchievementRequest() {
    super(new AchievementRevealRequest(), new GsonResponseHandler<BaseErrorModel>());
  }

  @Override
  public AchievementRevealRequest getRequest() {
    return (AchievementRevealRequest) super.getRequest();
  }
}
