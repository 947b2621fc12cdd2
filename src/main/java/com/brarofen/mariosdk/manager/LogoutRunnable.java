package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.account.AccountStore;
import com.brarofen.mariosdk.api.callback.OnLogoutFinishedListener;
import com.brarofen.mariosdk.utils.UiUtils;

/**
 * Logs the account library out (server session, its settings), clears the stored account and the
 * player's invite lists, then reports on the main thread.
 */
class LogoutRunnable implements Runnable {
  final AccountManager manager;
  final OnLogoutFinishedListener listener;

  LogoutRunnable(AccountManager manager, OnLogoutFinishedListener listener) {
    this.manager = manager;
    this.listener = listener;
  }

  @Override
  public void run() {
    manager.getAccountHelper().logout();
    AccountStore.clear();
    InviteManager.getInstance().clearInviteStorage();
    UiUtils.post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          new LogoutSuccessRunnable(LogoutRunnable.this).run();
        }
        manager.notifyLogout();
      }
    });
  }
}
