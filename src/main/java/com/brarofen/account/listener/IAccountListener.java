package com.brarofen.account.listener;

import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;

/** Told of the account's changes: login, profile update, failure, logout. */
public interface IAccountListener {

  /** How the account came in. */
  enum LoginType {
    LOGIN, REGISTER
  }

  /** An account logged in. */
  void onLogin(AccountBean data, LoginType loginType);

  /** The logged-in account's profile changed. */
  void onProfileChanged(AccountBean data);

  /** A login or register attempt failed. */
  void onError(WandouResponse response);

  /** The account logged out. */
  void onLogout(boolean success);
}
