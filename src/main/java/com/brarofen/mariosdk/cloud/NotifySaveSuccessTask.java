/*
 * Tells the save listener the slot was uploaded and stored locally.
 */
package com.brarofen.mariosdk.cloud;

class NotifySaveSuccessTask implements Runnable {

  final SaveTask task;

  NotifySaveSuccessTask(SaveTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.listener.onSavedSuccess(task.slotId);
  }
}
