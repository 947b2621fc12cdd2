/*
 * Player handed to the login listener. Its id is read from AccountStore on each call, and its
 * token is read live from the login activity's extraInfo through the task that built it.
 */
package com.brarofen.mariosdk.activity;

import com.brarofen.mariosdk.account.AccountStore;
import com.brarofen.mariosdk.api.model.UnverifiedPlayer;

class UnverifiedPlayerImpl implements UnverifiedPlayer {
  final LoginFinishTask loginTask;
  UnverifiedPlayerImpl(LoginFinishTask task) {
    this.loginTask = task;
  }

  @Override
  public String getId() {
    return AccountStore.getUid();
  }

  @Override
  public String getToken() {
    return loginTask.activity.extraInfo;
  }
}
