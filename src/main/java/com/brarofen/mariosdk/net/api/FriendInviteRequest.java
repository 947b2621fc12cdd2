/*
 * Builds a signed POST that sends friend invitations. Each FriendModel becomes a small JSON object
 * holding its id and id type, and the collected objects go out as the invitees array.
 */
package com.brarofen.mariosdk.net.api;

import com.brarofen.mariosdk.model.FriendModel;
import com.brarofen.mariosdk.net.base.request.SignedRequest;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FriendInviteRequest extends SignedRequest {

  private List<JSONObject> invitees;

  public FriendInviteRequest() {
    setMethod(AbstractHttpRequestBuilder.Method.POST);
  }

  /**
   * Starts a new list on every call, so a second call replaces the first set of friends instead of
   * adding to it. The id type is sent in its string form.
   */
  public FriendInviteRequest setFriends(List<FriendModel> friends) {
    invitees = new ArrayList<JSONObject>();
    for (FriendModel f : friends) {
      Map<String, Object> data = new HashMap<String, Object>();
      data.put("id", f.getId());
      data.put("idtype", f.getIdtype().toString());
      invitees.add(new JSONObject(data));
    }
    return this;
  }

  @Override
  protected String getBaseUrl() {
    return "https://game.sdk.example/api/v1/game/invitation/friend/send";
  }

  @Override
  protected void addParams(Map<String, Object> params) {
    super.addParams(params);
    params.put("invitees", new JSONArray(invitees));
  }
}
