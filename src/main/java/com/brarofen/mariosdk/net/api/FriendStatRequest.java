/*
 * Signed GET for friend statistics that sends only the base SDK fields added by the parent, with
 * no parameters of its own.
 */
package com.brarofen.mariosdk.net.api;

import com.brarofen.mariosdk.net.base.request.SignedRequest;

import java.util.Map;

public class FriendStatRequest extends SignedRequest {

  public FriendStatRequest() {
    setMethod(Method.GET);
  }

  @Override
  protected String getBaseUrl() {
   return "https://mario.sdk.examplesoft.example/api/v1/stat/player/friend";
  }

  @Override
  protected void addParams(Map<String, Object> params) {
   super.addParams(params);
  }

}
