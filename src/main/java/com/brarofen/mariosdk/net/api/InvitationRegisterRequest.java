/*
 * Signed POST, sent without the auth requirement, that reports an invitee registration: an id, a
 * boolean result and the channel it came through.
 */
package com.brarofen.mariosdk.net.api;

import com.brarofen.mariosdk.manager.BackgroundRegisterManager;
import com.brarofen.mariosdk.net.base.request.SignedRequest;

import java.util.Map;

public class InvitationRegisterRequest extends SignedRequest {
  private String id;
  private boolean result;
  private String channel;

  public InvitationRegisterRequest() {
    setMethod(Method.POST);
    setAuthRequired(false);
  }

  public InvitationRegisterRequest setId(String id) {
    this.id = id;
    return this;
  }

  public InvitationRegisterRequest setResult(boolean result) {
    this.result = result;
    return this;
  }

  /**
   * The channel enum is kept in its toString form; passing null throws NullPointerException here
   * rather than at send time.
   */
  public InvitationRegisterRequest setChannel(BackgroundRegisterManager.RegisterChannel channel) {
    this.channel = channel.toString();
    return this;
  }

  @Override
  protected String getBaseUrl() {
    return "https://mario.sdk.examplesoft.example/api/v1/stat/invitation/invitee/register";
  }

  @Override
  protected void addParams(Map<String, Object> params) {
    super.addParams(params);

    params.put("id", id);
    // result defaults to false, so a request that never calls setResult reports false.
    params.put("result", result);
    params.put("channel", channel);
  }


}
