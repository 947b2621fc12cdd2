package com.brarofen.account.task;

import com.brarofen.account.service.AccountService;
import com.brarofen.account.listener.AccountListener;

public class ProfileTask extends BaseRequestTask implements Runnable {

  private final String query;

  public ProfileTask(String query, String username, AccountListener accountListener,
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
        postResponse(api.queryProfile(query));
    } else
      postError();
  }

}
