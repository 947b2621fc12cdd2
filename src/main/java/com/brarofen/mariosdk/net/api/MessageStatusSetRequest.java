/*
 * Builds a signed POST that changes message statuses. Each entry carries the message id together
 * with its old and new status, both written as strings.
 */
package com.brarofen.mariosdk.net.api;

import com.brarofen.mariosdk.api.model.MessageStatusModel;
import com.brarofen.mariosdk.net.base.request.SignedRequest;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageStatusSetRequest extends SignedRequest {

  private List<JSONObject> messages;

  public MessageStatusSetRequest() {
    setMethod(AbstractHttpRequestBuilder.Method.POST);
  }

  /**
   * Each call builds a fresh list, replacing any earlier messages. A model whose status is null
   * throws on toString here, before anything is sent.
   */
  public MessageStatusSetRequest setMessages(List<MessageStatusModel> models) {
    messages = new ArrayList<JSONObject>();
    Map<String, Object> data;
    for (MessageStatusModel m : models) {
      data = new HashMap<String, Object>();
      data.put("mid", m.getMid());
      data.put("oldStatus", m.getOldStatus().toString());
      data.put("newStatus", m.getNewStatus().toString());
      messages.add(new JSONObject(data));
    }
    return this;
  }

  @Override
  protected String getBaseUrl() {
    return "https://game.sdk.example/api/v1/message/status/set";
  }

  @Override
  protected void addParams(Map<String, Object> params) {
    super.addParams(params);
    // Unlike the achievement requests, no emptiness check is made here, so an empty models list
    // sends an empty array.
    params.put("messages", new JSONArray(messages));
  }
}
