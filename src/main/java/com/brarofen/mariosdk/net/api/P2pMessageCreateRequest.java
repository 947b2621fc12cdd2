/*
 * Builds a signed POST that creates point-to-point messages. setMessages turns each
 * PushMessageModel into a JSON object of message content, system content, destination id and time
 * to live. addParams refuses to send a missing or empty batch.
 */
package com.brarofen.mariosdk.net.api;

import com.brarofen.mariosdk.model.PushMessageModel;
import com.brarofen.mariosdk.net.base.request.SignedRequest;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class P2pMessageCreateRequest extends SignedRequest {
  private List<JSONObject> messages;

  public P2pMessageCreateRequest() {
    setMethod(AbstractHttpRequestBuilder.Method.POST);
  }

  public P2pMessageCreateRequest setMessages(List<PushMessageModel> models) {
    // A new list is created on each call, so the last call wins.
    messages = new ArrayList<JSONObject>();
    Map<String, Object> data;
    for(PushMessageModel model : models) {
      data = new HashMap<String, Object>();
      data.put("messageContent", model.getMessageContent());
      data.put("systemContent", model.getSystemContent());
      data.put("destinationId", model.getDestinationId());
      data.put("timeToLive", model.getTimeToLive());
      messages.add(new JSONObject(data));
    }
    return this;
  }

  @Override
  protected String getBaseUrl() {
    return "https://game.sdk.example/api/v1/message/p2p/create";
  }

  @Override
  protected void addParams(Map<String, Object> params) {
    super.addParams(params);
    // A list that was never set and an empty list both raise IllegalStateException, thrown while
    // parameters are being gathered.
    if (messages != null && messages.size() > 0) {
      params.put("messages", new JSONArray(messages));
    } else {
      throw new IllegalStateException("Must set msg list");
    }
  }
}
