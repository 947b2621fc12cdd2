/*
 * Signed GET, sent without the auth requirement, that looks up invitations by their codes.
 */
package com.brarofen.mariosdk.net.api;

import com.brarofen.mariosdk.net.base.request.SignedRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvitationInfoRequest extends SignedRequest {
  private List<JSONObject> invitations;

  public InvitationInfoRequest() {
    setMethod(Method.GET);
    setAuthRequired(false);
  }

  /**
   * Each code becomes its own one-key object, so codes ["a", "b"] turn into
   * [{"code":"a"},{"code":"b"}]; a later call replaces the whole list.
   */
  public InvitationInfoRequest setCodes(List<String> codes) {
    invitations = new ArrayList<JSONObject>();
    for (String code : codes) {
      Map<String, String> map = new HashMap<String, String>();
      map.put("code", code);
      invitations.add(new JSONObject(map));
    }
    return this;
  }

  @Override
  protected String getBaseUrl() {
    return "https://mario.sdk.examplesoft.example/api/v1/game/invitation/info/get";
  }

  @Override
  protected void addParams(Map<String, Object> params) {
    super.addParams(params);

    // setCodes must run before the content is built; until then invitations is still null here.
    params.put("invitations", new JSONArray(invitations));
  }
}
