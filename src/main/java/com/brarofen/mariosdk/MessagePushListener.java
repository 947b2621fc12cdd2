package com.brarofen.mariosdk;

import com.brarofen.mariosdk.api.callback.OnMessageReceivedListener;
import com.brarofen.mariosdk.push.MarioSdkPushEntity;
import com.brarofen.mariosdk.push.PushManager;

/**
 * Hands each SDK message from the push connection to the game's listener.
 */
class MessagePushListener implements PushManager.PushListener {
  final OnMessageReceivedListener listener;

  MessagePushListener(OnMessageReceivedListener listener) {
    this.listener = listener;
  }

  @Override
  public void onPushReceived(MarioSdkPushEntity pushEntity) {
    listener.onMessageReceived(new PushMessageEntity(pushEntity));
  }
}
