/*
 * Response to a cloud save that says whether a conflict exists. When one does, it carries the
 * server's newer data version, data and signature together with the old version on the client
 * side. All of this sits on top of BaseErrorModel's fields, and every string starts as null.
 */
package com.brarofen.mariosdk.model;

import java.io.Serializable;

/**
 * 云数据存储冲突的response.
 */
public class ConflictModel extends BaseErrorModel implements Serializable {
  /**
   * 是否存在冲突.
   */
  private boolean isConflict;

  /**
   * 服务器上最新的数据版本.
   */
  private String newGameDataVersion;

  /**
   * 客户端旧的数据版本.
   */
  private String oldGameDataVersion;

  /**
   * 服务器最新的数据.
   */
  private String newGameData;

  /**
   * 服务器最新数据的签名.
   */
  private String newGameDataSign;

  /**
   * Under JavaBeans naming, isConflict and setConflict describe a boolean property called
   * conflict, while the field itself is named isConflict.
   */
  public boolean isConflict() {
    return isConflict;
  }

  public void setConflict(boolean isConflict) {
    this.isConflict = isConflict;
  }

  public String getNewGameDataVersion() {
    return newGameDataVersion;
  }

  public void setNewGameDataVersion(String newGameDataVersion) {
    this.newGameDataVersion = newGameDataVersion;
  }

  public String getOldGameDataVersion() {
    return oldGameDataVersion;
  }

  public void setOldGameDataVersion(String oldGameDataVersion) {
    this.oldGameDataVersion = oldGameDataVersion;
  }

  public String getNewGameData() {
    return newGameData;
  }

  public void setNewGameData(String newGameData) {
    this.newGameData = newGameData;
  }

  public String getNewGameDataSign() {
    return newGameDataSign;
  }

  public void setNewGameDataSign(String newGameDataSign) {
    this.newGameDataSign = newGameDataSign;
  }


}
