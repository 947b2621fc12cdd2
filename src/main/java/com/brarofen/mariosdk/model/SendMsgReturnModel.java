package com.brarofen.mariosdk.model;

import java.io.Serializable;
import java.util.List;

/**
 * Send result that adds the sent contents to the error fields from BaseErrorModel.
 */
public class SendMsgReturnModel extends BaseErrorModel implements Serializable{
  private List<MsgTypeModel> sentContents;

  public SendMsgReturnModel() {
    super();
  }

  public SendMsgReturnModel(long _code, String _message, List<MsgTypeModel> _sentContents) {
    super(_code, _message);
    this.sentContents = _sentContents;
  }

  public List<MsgTypeModel> getSentContents() {
    return sentContents;
  }

  public void setSentContents(List<MsgTypeModel> sentContents) {
    this.sentContents = sentContents;
  }
}
