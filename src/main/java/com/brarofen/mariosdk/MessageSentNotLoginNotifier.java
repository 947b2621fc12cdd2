/*
 * Runnable that reports a NOT_LOGIN failure for a message send. It passes the original message
 * back to onMessageSentFailed so the caller can tell which send failed.
 */
package com.brarofen.mariosdk;

import com.brarofen.mariosdk.api.callback.OnMessageSentListener;
import com.brarofen.mariosdk.api.model.WandouMessage;
import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.utils.ModelConverter;

class MessageSentNotLoginNotifier implements Runnable {
  final MarioSdkCore owner;
  final OnMessageSentListener listener;
  final WandouMessage message;

  MessageSentNotLoginNotifier(MarioSdkCore owner, OnMessageSentListener listener,
      WandouMessage message) {
    this.owner = owner;
    this.listener = listener;
    this.message = message;
  }

  @Override
  public void run() {
    // The listener is called without a null check, so it must be non-null when this is posted.
    listener.onMessageSentFailed(message,
        ModelConverter.toWandouGamesError(WandouGamesError.ErrorType.NOT_LOGIN,
            "please login first"));
  }
}
