package com.brarofen.account.task;

import com.brarofen.account.service.AccountService;
import com.brarofen.account.listener.AccountListener;

public class RegisterTask extends BaseRequestTask implements Runnable {

  private final String username5;
  private final String password;
  private final String code;
  private final String extra;

  public RegisterTask(String username5, String password, String code, String extra,
      String username, AccountListener accountListener, AccountService api) {
    super(username, accountListener, api);
    this.username5 = username5;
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
        postResponse(api.register(username5, password, code, extra));
    } else
      postError();
  }

}
