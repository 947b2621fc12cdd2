/*
 * Runnable that reports a finished login to the static login listener with the activity's
 * finishType. It passes a player built on this task only when extraInfo holds a non-empty token,
 * and null otherwise.
 */
package com.brarofen.mariosdk.activity;

import android.text.TextUtils;

class LoginFinishTask implements Runnable {
  final MarioAccountActivity activity;

  LoginFinishTask(MarioAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (TextUtils.isEmpty(activity.extraInfo)) {
      MarioAccountActivity.loginListener.onLoginFinished(activity.finishType, null);
    } else {
      MarioAccountActivity.loginListener.onLoginFinished(activity.finishType, new UnverifiedPlayerImpl(this));
    }
  }
}
