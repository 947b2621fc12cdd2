/*
 * Runnable that reports a NETWORK_ERROR invite failure to the send task's listener. InviteSendTask
 * posts it when sendMsg returns null.
 */
package com.brarofen.mariosdk;

import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.utils.ModelConverter;

class InviteNetworkErrorNotifier implements Runnable {
  final InviteSendTask parent;

  InviteNetworkErrorNotifier(InviteSendTask parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    parent.listener.sentFailed(parent.invitee, ModelConverter.toWandouGamesError(
        WandouGamesError.ErrorType.NETWORK_ERROR, "net work unavailable"));
  }
}
