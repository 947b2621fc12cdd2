/*
 * Exposes a cloud save slot's identifier and its game data bytes to callers.
 */
package com.brarofen.mariosdk.api.model.result;

public interface CloudDataResult {

  public String getSlotId();

  public byte[] getGameData();
  
}
