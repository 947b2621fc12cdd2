package com.brarofen.account.task;

import com.brarofen.account.service.AccountService;
import com.brarofen.account.listener.AccountListener;

/** Changes the logged-in account's nickname. */
public class NicknameTask extends BaseRequestTask implements Runnable {

  private final String nick;

  public NicknameTask(String nick, String username, AccountListener accountListener,
      AccountService api) {
    super(username, accountListener, api);
    this.nick = nick;
  }

  @Override
  public void run() {
    if (canRequest())
      postResponse(api.updateNick(nick));
    else
      postError();
  }
}
