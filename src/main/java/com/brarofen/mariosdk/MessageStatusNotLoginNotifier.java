/*
 * Runnable that reports a NOT_LOGIN failure for a message status update. It hands the same list it
 * was given back to onMessageStatusUpdatedFailed.
 */
package com.brarofen.mariosdk;

import com.brarofen.mariosdk.api.callback.OnMessageStatusUpdatedListener;
import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.utils.ModelConverter;

import java.util.List;

class MessageStatusNotLoginNotifier implements Runnable {
  final MarioSdkCore owner;
  final OnMessageStatusUpdatedListener listener;
  /**
   * Raw List exactly as passed by the caller; this class neither checks nor copies it.
   */
  final List list;

  MessageStatusNotLoginNotifier(MarioSdkCore owner, OnMessageStatusUpdatedListener listener,
      List list) {
    this.owner = owner;
    this.listener = listener;
    this.list = list;
  }

  @Override
  public void run() {
    listener.onMessageStatusUpdatedFailed(this.list,
        ModelConverter.toWandouGamesError(WandouGamesError.ErrorType.NOT_LOGIN,
            "please login first"));
  }
}
