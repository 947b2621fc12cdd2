/*
 * Sends one invite through SDKServerHelper.sendMsg and reports the outcome by posting a notifier
 * with UiUtils.post. For a MOBILE invitee, the id is first resolved to a contact phone through
 * InviteManager; other account types send the invitee id as is. Each notifier reads the listener
 * and invitee back from this task.
 */
package com.brarofen.mariosdk;

import com.brarofen.mariosdk.api.callback.OnInviteSentListener;
import com.brarofen.mariosdk.api.model.AccountType;
import com.brarofen.mariosdk.api.model.Invitee;
import com.brarofen.mariosdk.manager.InviteManager;
import com.brarofen.mariosdk.model.FriendModel;
import com.brarofen.mariosdk.model.SendMsgReturnModel;
import com.brarofen.mariosdk.net.SDKServerHelper;
import com.brarofen.mariosdk.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

class InviteSendTask implements Runnable {
  final MarioSdkCore owner;
  final Invitee invitee;
  final OnInviteSentListener listener;

  InviteSendTask(MarioSdkCore owner, Invitee invitee, OnInviteSentListener listener) {
    this.owner = owner;
    this.invitee = invitee;
    this.listener = listener;
  }

  @Override
  public void run() {
    SendMsgReturnModel msgReturnModel = null;
    // If no phone is found for a MOBILE id, an SDK_ERROR is posted and no request is made.
    if (invitee.getIdtype() == AccountType.MOBILE) {
      String rawPhone = InviteManager.getInstance().getContactPhone(invitee.getId());
      if (rawPhone == null) {
        if (listener != null) {
          UiUtils.post(new InviteSdkErrorNotifier(this));
        }
        // Failure already reported; nothing was sent.
        return;
      } else {
        List<FriendModel> list = new ArrayList<FriendModel>();
        list.add(new FriendModel(invitee.getIdtype(), rawPhone));
        msgReturnModel = SDKServerHelper.sendMsg(list);
      }
    } else {
      List<FriendModel> list = new ArrayList<FriendModel>();
      list.add(new FriendModel(invitee.getIdtype(), invitee.getId()));
      msgReturnModel = SDKServerHelper.sendMsg(list);
    }

    // Outcomes are checked in order. A null result means a network error, a nonzero error code
    // means a server error carrying its message, and anything else is success. With a null
    // listener nothing is reported.
    if (listener != null) {
      if (msgReturnModel == null) {
        UiUtils.post(new InviteNetworkErrorNotifier(this));
      } else if (msgReturnModel.getError() != 0L) {
        UiUtils.post(new InviteServerErrorNotifier(this, msgReturnModel));
      } else {
        UiUtils.post(new SuccessNotifier(this));
      }
    }
  }
}
