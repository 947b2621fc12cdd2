package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.account.AccountSync;
import com.brarofen.mariosdk.api.callback.OnLogoutFinishedListener;
import com.brarofen.mariosdk.utils.UiUtils;

/**
 * Clears the SDK's copy of the account, has the account library log out (which tells the account
 * listeners), then reports to the listener on the main thread.
 */
class LogoutRunnable implements Runnable {
  final AccountManager2 manager;
  final OnLogoutFinishedListener listener;

  LogoutRunnable(AccountManager2 manager, OnLogoutFinishedListener listener) {
    this.manager = manager;
    this.listener = listener;
  }

  @Override
  public void run() {
    AccountSync.clearAccount();
    manager.getAccountHelper().logout();
    if (listener != null) {
      UiUtils.post(new LoginLogoutRunnable(this));
    }
  }
}
