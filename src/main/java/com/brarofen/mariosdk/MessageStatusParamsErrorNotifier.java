/*
 * Runnable that reports a PARAMS_ERROR for a message status update. It returns the given list to
 * onMessageStatusUpdatedFailed with a message saying a MessageStatusModel must be set.
 */
package com.brarofen.mariosdk;

import com.brarofen.mariosdk.api.callback.OnMessageStatusUpdatedListener;
import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.utils.ModelConverter;

import java.util.List;

class MessageStatusParamsErrorNotifier implements Runnable {
  final MarioSdkCore owner;
  final OnMessageStatusUpdatedListener listener;
  final List list;

  MessageStatusParamsErrorNotifier(MarioSdkCore owner, OnMessageStatusUpdatedListener listener,
      List list) {
    this.owner = owner;
    this.listener = listener;
    this.list = list;
  }

  @Override
  public void run() {
    // Only the list and the error reach the listener; the owner field is stored but not read here.
    listener.onMessageStatusUpdatedFailed(list,
        ModelConverter.toWandouGamesError(WandouGamesError.ErrorType.PARAMS_ERROR,
            "MessageStatusModel must set"));
  }
}
