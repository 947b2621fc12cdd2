/*
 * Main-thread handler that counts down the service's retry counter on each CHECK_MESSAGE and asks
 * the service to stop once the counter reaches zero.
 */
package com.brarofen.mariosdk.push;

import android.os.Handler;
import android.os.Message;

class PushServiceHandler extends Handler {
  final PushService service;
  PushServiceHandler(PushService pushService) {
    service = pushService;
  }
  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case PushService.CHECK_MESSAGE:
        service.retryCounter = Integer.valueOf(service.retryCounter.intValue() - 1);
        // Only an exact zero triggers the stop, e.g. a counter of 2 stops on the second message; a
        // counter already at 0 drops to -1.
        if (service.retryCounter.intValue() == 0) {
          service.stopIfDisconnected();
        }
        break;
      // Other message codes are ignored.
      default:
        break;
    }
  }
}
