package com.brarofen.account.task;

import com.brarofen.account.service.AccountService;
import com.brarofen.account.listener.AccountListener;

public class UserTask extends BaseRequestTask implements Runnable {

  private final String query;

  public UserTask(String query, String username, AccountListener accountListener,
      AccountService api) {
    super(username, accountListener, api);
    this.query = query;
  }

  @Override
  public void run() {
    if (canRequest()) {
      if (api == null)
        postError();
      else
        postResponse(api.queryUser(query));
    } else
      postError();
  }

}
