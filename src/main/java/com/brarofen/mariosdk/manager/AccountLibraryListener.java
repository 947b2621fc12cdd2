package com.brarofen.mariosdk.manager;

import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.listener.IAccountListener;
import com.brarofen.mariosdk.account.AccountSync;

/**
 * Joins the account library to the SDK: a login or profile change is copied into AccountStore and
 * handed to the library listeners of AccountManager; a login is then reported to the SDK's login
 * and account listeners, a failure too.
 */
class AccountLibraryListener implements IAccountListener {
  final AccountManager manager;

  AccountLibraryListener(AccountManager manager) {
    this.manager = manager;
  }

  @Override
  public void onLogin(AccountBean data, LoginType loginType) {
    AccountSync.syncFromBean(data);
    for (IAccountListener l : manager.getAccountListeners()) {
      l.onLogin(data, loginType);
    }
    manager.onLoginSuccess();
  }

  @Override
  public void onProfileChanged(AccountBean data) {
    AccountSync.syncFromBean(data);
    for (IAccountListener l : manager.getAccountListeners()) {
      l.onProfileChanged(data);
    }
  }

  @Override
  public void onError(WandouResponse response) {
    for (IAccountListener l : manager.getAccountListeners()) {
      l.onError(response);
    }
    manager.onLoginFailed(response.getError(), response.getMsg());
  }

  @Override
  public void onLogout(boolean success) {
    for (IAccountListener l : manager.getAccountListeners()) {
      l.onLogout(success);
    }
  }
}
