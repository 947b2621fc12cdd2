/*
 * Runnable that reports an SDK_ERROR invite failure to the send task's listener. InviteSendTask
 * posts it when no contact phone is found for a MOBILE invitee.
 */
package com.brarofen.mariosdk;

import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.utils.ModelConverter;

class InviteSdkErrorNotifier implements Runnable {
  final InviteSendTask parent;

  InviteSdkErrorNotifier(InviteSendTask parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    parent.listener.sentFailed(parent.invitee,
        ModelConverter.toWandouGamesError(WandouGamesError.ErrorType.SDK_ERROR,
            "can not match tel md5 in this phone"));
  }
}
