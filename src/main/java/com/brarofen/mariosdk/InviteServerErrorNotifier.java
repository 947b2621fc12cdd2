/*
 * Runnable that reports a server-side invite failure to the send task's listener as SDK_ERROR,
 * using the message text from the sendMsg result. InviteSendTask posts it when the result's error
 * code is nonzero.
 */
package com.brarofen.mariosdk;

import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.model.SendMsgReturnModel;
import com.brarofen.mariosdk.utils.ModelConverter;

class InviteServerErrorNotifier implements Runnable {
  final InviteSendTask parent;
  final SendMsgReturnModel msgReturnModel;

  InviteServerErrorNotifier(InviteSendTask parent, SendMsgReturnModel msgReturnModel) {
    this.parent = parent;
    this.msgReturnModel = msgReturnModel;
  }

  @Override
  public void run() {
    parent.listener.sentFailed(parent.invitee, ModelConverter.toWandouGamesError(
        WandouGamesError.ErrorType.SDK_ERROR, msgReturnModel.getMsg()));
  }
}
