/*
 * Reports to callers the number of invitees produced by an invite action.
 */
package com.brarofen.mariosdk.api.model.result;

public interface InviteResult {

  public int getInviteeCount();
}
