/*
 * Reports a parameter error to the load listener when the slot id is empty or not all digits.
 */
package com.brarofen.mariosdk.cloud;

import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.utils.ModelConverter;

class NotifyLoadSlotInvalidTask implements Runnable {

  final LoadTask task;

  NotifyLoadSlotInvalidTask(LoadTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    WandouGamesError error = ModelConverter.toWandouGamesError(WandouGamesError.ErrorType.PARAMS_ERROR,
        "slotId is invalid");
    // The listener is dereferenced directly, so LoadTask posts this task only when a listener was
    // given.
    task.listener.onLoadedFailed(task.slotId, error);
  }

}
