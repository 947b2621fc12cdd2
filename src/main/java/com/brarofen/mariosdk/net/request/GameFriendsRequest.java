package com.brarofen.mariosdk.net.request;

import com.brarofen.mariosdk.model.GameFriendsModel;
import com.brarofen.mariosdk.net.api.FriendListRequest;
import com.brarofen.mariosdk.net.base.serialization.GsonResponseHandler;
import com.brarofen.rpc.http.delegate.ApiDelegate;

/**
 * FriendListRequest read as GameFriendsModel.
 */
public class GameFriendsRequest extends ApiDelegate<GameFriendsModel, Exception> {

  public GameFriendsRequest() {
    super(new FriendListRequest(), new GsonResponseHandler<GameFriendsModel>());
  }

  @Override
  public FriendListRequest getRequest() {
    return (FriendListRequest) super.getRequest();
  }
}
