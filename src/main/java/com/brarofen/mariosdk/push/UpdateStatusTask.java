/*
 * Pool task that sends a list of message statuses through SDKServerHelper and posts the matching
 * success, network-error or server-error Runnable through UiUtils.
 */
package com.brarofen.mariosdk.push;

import com.brarofen.mariosdk.api.callback.OnMessageStatusUpdatedListener;
import com.brarofen.mariosdk.model.BaseErrorModel;
import com.brarofen.mariosdk.net.SDKServerHelper;
import com.brarofen.mariosdk.utils.UiUtils;

import java.util.List;

class UpdateStatusTask implements Runnable {
  final PushManager manager;
  final List statuses;
  final OnMessageStatusUpdatedListener listener;
  UpdateStatusTask(PushManager pushManager, List list,
      OnMessageStatusUpdatedListener messageStatusUpdatedListener) {
    manager = pushManager;
    statuses = list;
    listener = messageStatusUpdatedListener;
  }
  @Override
  public void run() {
    BaseErrorModel errorModel = SDKServerHelper.setMessageStatus(statuses);
    // A null reply means a network failure and error code 0 means success; any other code is a
    // server error.
    if (errorModel != null && errorModel.getError() == 0L) {
      if (listener != null) UiUtils.post(new UpdateSuccessTask(this));
    } else if (errorModel == null) {
      if (listener != null) UiUtils.post(new UpdateNetworkErrorTask(this));
    } else if (listener != null) {
      // With a null listener the update is still sent, but nothing is posted.
      UiUtils.post(new UpdateSdkErrorTask(this, errorModel));
    }
  }
}
