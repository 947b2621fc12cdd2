/*
 * Result of sending messages: the error code and message kept by BaseErrorModel, plus the list of
 * contents that were sent.
 */
package com.brarofen.mariosdk.model;

import java.io.Serializable;
import java.util.List;

public class SendMsgReturnModel extends BaseErrorModel implements Serializable{
  private List<MsgTypeModel> sentContents;

  public SendMsgReturnModel() {
    super();
  }

  /**
   * Error and message go to the BaseErrorModel constructor; the list is stored as given.
   */
  public SendMsgReturnModel(long error, String msg, List<MsgTypeModel> sentContents) {
    super(error, msg);
    this.sentContents = sentContents;
  }

  public List<MsgTypeModel> getSentContents() {
    return sentContents;
  }

  public void setSentContents(List<MsgTypeModel> sentContents) {
    this.sentContents = sentContents;
  }
}
