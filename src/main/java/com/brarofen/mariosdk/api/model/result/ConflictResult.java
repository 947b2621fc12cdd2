/*
 * Describes a save conflict for one slot, with both the server's copy and the local copy as bytes.
 */
package com.brarofen.mariosdk.api.model.result;

public interface ConflictResult {

  public byte[] getServerData();
  public byte[] getLocalData();
  public String getSlotId();
  
}
