/*
 * Reports a network error to the save listener when the upload returned no result. The conflict
 * argument is null.
 */
package com.brarofen.mariosdk.cloud;

import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.utils.ModelConverter;

class NotifyNetworkErrorTask implements Runnable {

  final SaveTask task;

  NotifyNetworkErrorTask(SaveTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    WandouGamesError error = ModelConverter.toWandouGamesError(WandouGamesError.ErrorType.NETWORK_ERROR,
        "net work unavailable");
    task.listener.onSavedFailed(task.slotId, error, null);
  }
}
