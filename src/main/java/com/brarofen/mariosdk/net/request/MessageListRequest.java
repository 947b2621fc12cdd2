package com.brarofen.mariosdk.net.request;

import com.brarofen.mariosdk.model.MessageListModel;
import com.brarofen.mariosdk.net.api.MessageP2pRequest;
import com.brarofen.mariosdk.net.base.serialization.GsonResponseHandler;
import com.brarofen.rpc.http.delegate.ApiDelegate;

/**
 * MessageP2pRequest read as MessageListModel.
 */
public class MessageListRequest extends ApiDelegate<MessageListModel, Exception> {

  public MessageListRequest() {
    super(new MessageP2pRequest(), new GsonResponseHandler<MessageListModel>());
  }

  @Override
  public MessageP2pRequest getRequest() {
    return (MessageP2pRequest) super.getRequest();
  }
}
