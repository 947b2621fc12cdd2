/*
 * Reports an SDK error to the save listener when the server's conflicting copy failed its
 * signature check, which leaves nothing stored.
 */
package com.brarofen.mariosdk.cloud;

import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.utils.ModelConverter;

class NotifySignInvalidTask implements Runnable {

  final SaveTask task;

  NotifySignInvalidTask(SaveTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    WandouGamesError error = ModelConverter.toWandouGamesError(WandouGamesError.ErrorType.SDK_ERROR,
        "data sign invalid");
    task.listener.onSavedFailed(task.slotId, error, null);
  }
}
