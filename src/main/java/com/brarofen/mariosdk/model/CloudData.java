/*
 * Response holding one cloud save slot: its id, a data version, the data as a string and its
 * signature, plus the error fields from BaseErrorModel. All four fields are plain strings with
 * getters and setters; the empty constructor leaves them null until set.
 */
package com.brarofen.mariosdk.model;

import java.io.Serializable;

/**
 * 云数据返回需要解析的class .
 */
public class CloudData extends BaseErrorModel implements Serializable {

  /**
   * 云存档的ID.
   */
  private String slotId;

  /**
   * 云数据版本
   */
  private String gameDataVersion;

  /**
   * 云数据内容
   */
  private String gameData;

  /**
   * 云数据的签名
   */
  private String gameDataSign;

  public CloudData() {

  }


  public String getSlotId() {
    return slotId;
  }


  public void setSlotId(String slotId) {
    this.slotId = slotId;
  }

  public String getGameDataVersion() {
    return gameDataVersion;
  }



  public void setGameDataVersion(String gameDataVersion) {
    this.gameDataVersion = gameDataVersion;
  }

  public String getGameData() {
    return gameData;
  }

  public void setGameData(String gameData) {
    this.gameData = gameData;
  }

  public String getGameDataSign() {
    return gameDataSign;
  }

  public void setGameDataSign(String gameDataSign) {
    this.gameDataSign = gameDataSign;
  }
}
