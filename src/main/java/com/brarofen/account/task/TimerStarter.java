package com.brarofen.account.task;

import android.os.CountDownTimer;

import com.brarofen.account.AccountSettings;

/**
 * Starts, on the main thread, the wait for the verification SMS: when it runs out the task stops
 * watching the SMS inbox.
 */
class TimerStarter implements Runnable {

  final SmsCodeTask task;

  TimerStarter(SmsCodeTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.countDownTimer = new CountDownTimer(60000L, 1000L) {
      @Override
      public void onTick(long millisUntilFinished) {
      }

      @Override
      public void onFinish() {
        if (task.smsObserver != null)
          AccountSettings.getContext().getContentResolver().unregisterContentObserver(task.smsObserver);
      }
    };
    task.countDownTimer.start();
  }
}
