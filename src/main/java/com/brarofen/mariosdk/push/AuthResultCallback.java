package com.brarofen.mariosdk.push;

import com.brarofen.account.AccountSettings;
import com.brarofen.cloud.command.AccountCommand;

/**
 * Sends the account command built from the callback result on the channel given at construction.
 */
class AuthResultCallback implements AccountSettings.Callback {
  final PushService service;
  final org.jboss.netty.channel.e channel;
  AuthResultCallback(PushService pushService, org.jboss.netty.channel.e channel2) {
    service = pushService;
    channel = channel2;
  }
  @Override
  public void onResult(String result) {
    final AccountCommand command = new AccountCommand(result);
    if (command != null) {
      channel.a(command.buildRequest());
    }
  }
}
