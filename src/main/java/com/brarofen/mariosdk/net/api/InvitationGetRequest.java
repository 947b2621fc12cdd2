/*
 * Signed GET for an invitation whose content is the serialized invitation model rather than a
 * parameter map.
 */
package com.brarofen.mariosdk.net.api;

import com.brarofen.mariosdk.model.BasicRequestModel;
import com.brarofen.mariosdk.model.RequestInvitationModel;
import com.brarofen.mariosdk.net.base.request.SignedRequest;

public class InvitationGetRequest extends SignedRequest {
  private RequestInvitationModel invitation;

  @Override
  protected String getBaseUrl() {
    return "https://mario.sdk.examplesoft.example/api/v1/game/invitation/get";
  }

  public InvitationGetRequest() {
    setMethod(Method.GET);
  }

  public InvitationGetRequest setInvitation(RequestInvitationModel invitation) {
    this.invitation = invitation;
    return this;
  }

  /**
   * A non-null body makes the parent skip addParams, so the base SDK fields and the appkey check
   * are not part of this content.
   */
  @Override
  protected BasicRequestModel getBody() {
    return invitation;
  }


}
