/*
 * Invite-list callback that adds one to the invite activity's inviteeCount each time an invite is
 * made.
 */
package com.brarofen.mariosdk.activity;

import com.brarofen.mariosdk.fragment.InviteListFragment;

class InviteAcceptListener implements InviteListFragment.InviteCallback {
  final InviteActivity activity;
  InviteAcceptListener(InviteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInvite() {
    activity.inviteeCount++;
  }
}
