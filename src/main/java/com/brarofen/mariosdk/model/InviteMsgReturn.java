package com.brarofen.mariosdk.model;

import java.io.Serializable;

/**
 * Pairs a FriendModel that was sent an invitation with its SendMsgReturnModel result. The friend
 * is set at construction; the result is set later, so getReturnModel returns null until
 * setReturnModel is called.
 */
public class InviteMsgReturn implements Serializable {

  private FriendModel inviteModel;

  private SendMsgReturnModel returnModel;

  public InviteMsgReturn(FriendModel model) {

    inviteModel = model;
  }

  public FriendModel getInviteModel() {

    return inviteModel;
  }

  public void setInviteModel(FriendModel inviteModel) {

    this.inviteModel = inviteModel;
  }


  public SendMsgReturnModel getReturnModel() {

    return returnModel;
  }


  public void setReturnModel(SendMsgReturnModel returnModel) {

    this.returnModel = returnModel;
  }

}
