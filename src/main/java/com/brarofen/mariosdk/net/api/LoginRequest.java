/*
 * Signed POST for player login whose content is only the base SDK fields from the parent.
 */
package com.brarofen.mariosdk.net.api;

import com.brarofen.mariosdk.net.base.request.SignedRequest;

public class LoginRequest extends SignedRequest {

  public LoginRequest() {
    setMethod(Method.POST);
  }

  @Override
  protected String getBaseUrl() {
    return "https://mario.sdk.examplesoft.example/api/v1/game/player/login";
  }

}
