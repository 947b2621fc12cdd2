/*
 * Tells the status listener that the server rejected the update, as an SDK_ERROR.
 */
package com.brarofen.mariosdk.push;

import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.model.BaseErrorModel;
import com.brarofen.mariosdk.utils.ModelConverter;

class UpdateSdkErrorTask implements Runnable {
  final UpdateStatusTask task;
  final BaseErrorModel error;
  UpdateSdkErrorTask(UpdateStatusTask updateStatusTask, BaseErrorModel baseErrorModel) {
    task = updateStatusTask;
    error = baseErrorModel;
  }
  @Override
  public void run() {
    // The server's message becomes the error text; error is non-null because this task is built
    // only for a non-null reply.
    task.listener.onMessageStatusUpdatedFailed(task.statuses,
        ModelConverter.toWandouGamesError(WandouGamesError.ErrorType.SDK_ERROR, error.getMsg()));
  }
}
