package com.brarofen.account.task;

import com.brarofen.account.AccountSettings;
import com.brarofen.account.service.AccountService;
import com.brarofen.account.listener.AccountListener;

public class LoginTask extends BaseRequestTask implements Runnable {

  private final String username2;
  private final String password;
  private final String code;
  private final String extra;

  public LoginTask(String username2, String password, String code, String extra, String username,
      AccountListener accountListener, AccountService api) {
    super(username, accountListener, api);
    this.username2 = username2;
    this.password = password;
    this.code = code;
    this.extra = extra;
  }

  @Override
  public void run() {
    if (canRequest()) {
      if (api == null)
        postError();
      else
        postResponse(api.login(username2, password, code, AccountSettings.getLoginSource(), extra));
    } else
      postError();
  }

}
