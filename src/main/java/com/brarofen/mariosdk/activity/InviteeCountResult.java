/*
 * Result view that reads the invite activity's inviteeCount at call time, so it reflects every
 * invite counted up to that moment.
 */
package com.brarofen.mariosdk.activity;

import com.brarofen.mariosdk.api.model.result.InviteResult;

class InviteeCountResult implements InviteResult{
  final InviteActivity activity;
  InviteeCountResult(InviteActivity activity) {
    this.activity = activity;
  }

  @Override
  public int getInviteeCount() {
    return activity.inviteeCount;
  }
}
