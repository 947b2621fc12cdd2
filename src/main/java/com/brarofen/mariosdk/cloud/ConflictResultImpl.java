/*
 * Presents a save conflict to the listener. The server copy is decoded from Base64 out of the
 * notify task's model, and the local bytes and slot id come from the original SaveTask.
 */
package com.brarofen.mariosdk.cloud;

import com.brarofen.mariosdk.api.model.result.ConflictResult;
import com.brarofen.mariosdk.utils.Base64Util;

class ConflictResultImpl implements ConflictResult {

  final NotifyConflictTask task;

  ConflictResultImpl(NotifyConflictTask task) {
    this.task = task;
  }

  @Override
  public byte[] getServerData() {
    return Base64Util.decode(task.model.getNewGameData());
  }

  @Override
  public byte[] getLocalData() {
    // The same array the caller passed to save, before encryption.
    return task.task.data;
  }

  @Override
  public String getSlotId() {
    return task.task.slotId;
  }

}
