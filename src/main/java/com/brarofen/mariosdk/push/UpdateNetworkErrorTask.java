/*
 * Tells the status listener that no server reply came, as a NETWORK_ERROR with fixed text, along
 * with the same status list.
 */
package com.brarofen.mariosdk.push;

import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.utils.ModelConverter;

class UpdateNetworkErrorTask implements Runnable {
  final UpdateStatusTask task;
  UpdateNetworkErrorTask(UpdateStatusTask updateStatusTask) {
    task = updateStatusTask;
  }
  @Override
  public void run() {
    // Built only after UpdateStatusTask has checked the listener for null.
    task.listener.onMessageStatusUpdatedFailed(task.statuses, ModelConverter
        .toWandouGamesError(WandouGamesError.ErrorType.NETWORK_ERROR, "net work unavailable"));
  }
}
