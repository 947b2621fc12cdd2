/*
 * Countdown that ends the service's reconnect window, early once the service is not connecting and
 * its retry counter is zero, and then asks the service to stop if still disconnected.
 */
package com.brarofen.mariosdk.push;

import android.os.CountDownTimer;

import com.brarofen.mariosdk.utils.DebugLogger;

class ScheduleCheckTimer extends CountDownTimer {
  final PushService service;
  ScheduleCheckTimer(PushService pushService, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    service = pushService;
  }
  @Override
  public void onTick(long millisUntilFinished) {
    if (!service.connecting && service.retryCounter.intValue() == 0) {
      // Cancelling stops further ticks and the timer's own finish, so the direct onFinish call
      // below runs once.
      cancel();
      onFinish();
    }
  }
  @Override
  public void onFinish() {
    service.connecting = true;
    DebugLogger.log("PushService", "scheduleCheck completed");
    service.stopIfDisconnected();
  }
}
