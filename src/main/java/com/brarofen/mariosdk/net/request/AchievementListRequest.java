package com.brarofen.mariosdk.net.request;

import com.brarofen.mariosdk.model.AchievementListModel;
import com.brarofen.mariosdk.net.api.AchievementPlayerRequest;
import com.brarofen.mariosdk.net.base.serialization.GsonResponseHandler;
import com.brarofen.rpc.http.delegate.ApiDelegate;

/**
 * AchievementPlayerRequest read as AchievementListModel.
 */
public class AchievementListRequest extends ApiDelegate<AchievementListModel, Exception> {

  public AchievementListRequest() {
    super(new AchievementPlayerRequest(), new GsonResponseHandler<AchievementListModel>());
  }

  @Override
  public AchievementPlayerRequest getRequest() {
    return (AchievementPlayerRequest) super.getRequest();
  }
}
