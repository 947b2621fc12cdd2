/*
 * Reports a parameter error to the save listener when save was given null data. This check comes
 * before the slot check and the upload.
 */
package com.brarofen.mariosdk.cloud;

import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.utils.ModelConverter;

class NotifySaveSrcNullTask implements Runnable {

  final SaveTask task;

  NotifySaveSrcNullTask(SaveTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    WandouGamesError error = ModelConverter.toWandouGamesError(WandouGamesError.ErrorType.PARAMS_ERROR,
        "save data src can't be null");
    task.listener.onSavedFailed(task.slotId, error, null);
  }
}
