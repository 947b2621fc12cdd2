/*
 * Serializable record of one message's status change, pairing the message id with its old and new
 * MessageStatus, as passed in lists to the status-update callbacks.
 */
package com.brarofen.mariosdk.api.model;

import java.io.Serializable;

public class MessageStatusModel implements Serializable{

  private Long mid;
  
  private MessageStatus oldStatus;
  
  private MessageStatus newStatus;

  /**
   * Leaves all three fields null so they can be filled by setters.
   */
  public MessageStatusModel(){}  
  
  public MessageStatusModel(Long mid, MessageStatus oldStatus, MessageStatus newStatus) {
    this.mid = mid;
    this.oldStatus = oldStatus;
    this.newStatus = newStatus;
  }

  public Long getMid() {
    return mid;
  }

  public void setMid(Long mid) {
    this.mid = mid;
  }

  public MessageStatus getOldStatus() {
    return oldStatus;
  }

  public void setOldStatus(MessageStatus oldStatus) {
    this.oldStatus = oldStatus;
  }

  public MessageStatus getNewStatus() {
    return newStatus;
  }

  public void setNewStatus(MessageStatus newStatus) {
    this.newStatus = newStatus;
  }

}
