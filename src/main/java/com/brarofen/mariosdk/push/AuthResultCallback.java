package com.brarofen.mariosdk.push;

import com.brarofen.account.AccountSettings;
import com.brarofen.cloud.command.AccountCommand;
import com.brarofen.mariosdk.api.callback.LoginListener;

import org.jboss.netty.channel.Channel;

/**
 * Sends the account command built from the callback result on the channel given at construction;
 * a login while the channel is open sends the new player's account on it.
 */
class AuthResultCallback implements AccountSettings.Callback, LoginListener {
  final PushService service;
  final Channel channel;
  AuthResultCallback(PushService pushService, Channel channel) {
    service = pushService;
    this.channel = channel;
  }
  @Override
  public void onResult(String result) {
    final AccountCommand command = new AccountCommand(result);
    if (command != null) {
      channel.write(command);
    }
  }

  @Override
  public void onLoginSuccess() {
    AccountSettings.getAuth(this);
  }

  @Override
  public void onLoginFailed(int errorCode, String errorMessage) {}
}
