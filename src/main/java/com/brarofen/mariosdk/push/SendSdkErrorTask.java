/*
 * Tells the send listener that the server rejected the message, as an SDK_ERROR.
 */
package com.brarofen.mariosdk.push;

import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.model.BaseErrorModel;
import com.brarofen.mariosdk.utils.ModelConverter;

class SendSdkErrorTask implements Runnable {
  final SendMessageTask task;
  final BaseErrorModel error;
  SendSdkErrorTask(SendMessageTask sendMessageTask, BaseErrorModel baseErrorModel) {
    task = sendMessageTask;
    error = baseErrorModel;
  }
  @Override
  public void run() {
    // The server's message becomes the error text; error is non-null because this task is built
    // only for a non-null reply.
    task.listener.onMessageSentFailed(task.message,
        ModelConverter.toWandouGamesError(WandouGamesError.ErrorType.SDK_ERROR, error.getMsg()));
  }
}
