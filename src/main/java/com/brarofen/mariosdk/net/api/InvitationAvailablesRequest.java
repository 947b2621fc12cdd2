/*
 * Signed GET listing friends available for invitation; start and length always come from the paged
 * parent.
 */
package com.brarofen.mariosdk.net.api;

public class InvitationAvailablesRequest extends PagedRequest {

  public InvitationAvailablesRequest() {
    setMethod(Method.GET);
  }

  @Override
  protected String getBaseUrl() {
    return "https://mario.sdk.examplesoft.example/api/v1/game/invitation/friend/availables";
  }
}
