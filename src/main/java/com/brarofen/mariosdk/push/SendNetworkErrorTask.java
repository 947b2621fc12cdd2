/*
 * Tells the send listener that no server reply came, as a NETWORK_ERROR with fixed text, along
 * with the original message.
 */
package com.brarofen.mariosdk.push;

import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.utils.ModelConverter;

class SendNetworkErrorTask implements Runnable {
  final SendMessageTask task;
  SendNetworkErrorTask(SendMessageTask sendMessageTask) {
    task = sendMessageTask;
  }
  @Override
  public void run() {
    // Built only after SendMessageTask has checked the listener for null.
    task.listener.onMessageSentFailed(task.message, ModelConverter
        .toWandouGamesError(WandouGamesError.ErrorType.NETWORK_ERROR, "net work unavailable"));
  }
}
