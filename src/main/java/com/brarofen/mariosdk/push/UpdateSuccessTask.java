/*
 * Tells the status listener that the update succeeded, passing back the same status list.
 */
package com.brarofen.mariosdk.push;

class UpdateSuccessTask implements Runnable {
  final UpdateStatusTask task;
  UpdateSuccessTask(UpdateStatusTask updateStatusTask) {
    task = updateStatusTask;
  }
  @Override
  public void run() {
    task.listener.onMessageStatusUpdatedSuccess(task.statuses);
  }
}
