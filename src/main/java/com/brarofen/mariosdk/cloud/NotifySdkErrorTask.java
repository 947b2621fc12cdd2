/*
 * Reports an SDK error to the save listener when the server returned a non-zero error code, using
 * the model's message as the error text.
 */
package com.brarofen.mariosdk.cloud;

import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.model.ConflictModel;
import com.brarofen.mariosdk.utils.ModelConverter;

class NotifySdkErrorTask implements Runnable {

  final SaveTask task;
  final ConflictModel model;

  NotifySdkErrorTask(SaveTask task, ConflictModel model) {
    this.task = task;
    this.model = model;
  }

  @Override
  public void run() {
    WandouGamesError error = ModelConverter.toWandouGamesError(WandouGamesError.ErrorType.SDK_ERROR,
        model.getMsg());
    // The conflict argument is null, because errors and conflicts reach the listener through
    // separate arguments.
    task.listener.onSavedFailed(task.slotId, error, null);
  }
}
