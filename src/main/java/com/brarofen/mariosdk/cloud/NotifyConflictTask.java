/*
 * Tells the save listener about a conflict, passing a null error and a ConflictResult built from
 * this task and the server model.
 */
package com.brarofen.mariosdk.cloud;

import com.brarofen.mariosdk.api.model.result.ConflictResult;
import com.brarofen.mariosdk.model.ConflictModel;

class NotifyConflictTask implements Runnable {

  final SaveTask task;
  final ConflictModel model;

  NotifyConflictTask(SaveTask task, ConflictModel model) {
    this.task = task;
    this.model = model;
  }

  @Override
  public void run() {

    ConflictResult result = new ConflictResultImpl(this);
    task.listener.onSavedFailed(task.slotId, null, result);
  }
}
