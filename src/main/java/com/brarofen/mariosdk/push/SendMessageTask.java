/*
 * Pool task that sends one message as a single-item list through SDKServerHelper. It sorts the
 * reply into success, network error or server error and posts the matching Runnable through
 * UiUtils.
 */
package com.brarofen.mariosdk.push;

import com.brarofen.mariosdk.api.callback.OnMessageSentListener;
import com.brarofen.mariosdk.api.model.WandouMessage;
import com.brarofen.mariosdk.model.BaseErrorModel;
import com.brarofen.mariosdk.model.PushMessageModel;
import com.brarofen.mariosdk.net.SDKServerHelper;
import com.brarofen.mariosdk.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

class SendMessageTask implements Runnable {
  final PushManager manager;
  final WandouMessage message;
  final OnMessageSentListener listener;
  SendMessageTask(PushManager pushManager, WandouMessage wandouMessage,
      OnMessageSentListener messageSentListener) {
    manager = pushManager;
    message = wandouMessage;
    listener = messageSentListener;
  }
  @Override
  public void run() {
    List<PushMessageModel> modelList = new ArrayList<PushMessageModel>();
    // The second model field is left null.
    modelList.add(new PushMessageModel(message.getContent(), null, message.getDestinationId(),
        message.getTimeToLive()));
    final BaseErrorModel errorModel = SDKServerHelper.sendP2pMessages(modelList);
    // A null reply counts as a network failure; a non-null reply counts as success only for error
    // code 0, and any other code is a server error.
    if (errorModel != null && errorModel.getError() == 0L) {
      // Listener callbacks are handed to UiUtils.post rather than run on the pool thread.
      if (listener != null) UiUtils.post(new SendSuccessTask(this));
    } else if (errorModel == null) {
      if (listener != null) UiUtils.post(new SendNetworkErrorTask(this));
    } else if (listener != null) {
      UiUtils.post(new SendSdkErrorTask(this, errorModel));
    }
  }
}
