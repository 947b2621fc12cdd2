package com.brarofen.mariosdk;

/**
 * Posted when the server accepted the invite; the listener is non-null.
 */
class SuccessNotifier implements Runnable {
  final InviteSendTask parent;

  SuccessNotifier(InviteSendTask parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    parent.listener.sentSuccess(parent.invitee);
  }
}
