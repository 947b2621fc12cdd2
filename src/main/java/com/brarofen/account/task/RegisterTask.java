package com.brarofen.account.task;

import com.brarofen.account.service.AccountService;
import com.brarofen.account.listener.AccountListener;

public class RegisterTask extends BaseRequestTask implements Runnable {

  private final String accountName;
  private final String password;
  private final String code;
  private final String extra;

  public RegisterTask(String accountName, String password, String code, String extra,
      String username, AccountListener accountListener, AccountService api) {
    super(username, accountListener, api);
    this.accountName = accountName;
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
        postResponse(api.register(accountName, password, code, extra));
    } else
      postError();
  }

}
