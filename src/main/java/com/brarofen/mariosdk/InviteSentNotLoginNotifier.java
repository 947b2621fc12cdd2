/*
 * Runnable that reports a NOT_LOGIN invite failure with a fixed "please login first" message. It
 * calls sentFailed on the listener it holds and passes back the invitee it was given.
 */
package com.brarofen.mariosdk;

import com.brarofen.mariosdk.api.callback.OnInviteSentListener;
import com.brarofen.mariosdk.api.model.Invitee;
import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.utils.ModelConverter;

class InviteSentNotLoginNotifier implements Runnable {
  final MarioSdkCore owner;
  final OnInviteSentListener listener;
  final Invitee invitee;

  InviteSentNotLoginNotifier(MarioSdkCore owner, OnInviteSentListener listener, Invitee invitee) {
    this.owner = owner;
    this.listener = listener;
    this.invitee = invitee;
  }

  @Override
  public void run() {
    // The listener is called without a null check, so it must be non-null when this is posted.
    listener.sentFailed(invitee,
        ModelConverter.toWandouGamesError(WandouGamesError.ErrorType.NOT_LOGIN,
            "please login first"));
  }
}
