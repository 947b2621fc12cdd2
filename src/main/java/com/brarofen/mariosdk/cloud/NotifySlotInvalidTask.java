/*
 * Reports a parameter error to the save listener when the slot id is empty or not all digits,
 * before any upload.
 */
package com.brarofen.mariosdk.cloud;

import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.utils.ModelConverter;

class NotifySlotInvalidTask implements Runnable {

  final SaveTask task;

  NotifySlotInvalidTask(SaveTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    WandouGamesError error = ModelConverter.toWandouGamesError(WandouGamesError.ErrorType.PARAMS_ERROR,
        "slotId is invalid");
    task.listener.onSavedFailed(task.slotId, error, null);
  }
}
