/*
 * Builds a CT_ACCOUNT request whose sequence number is this command's id.
 */
package com.brarofen.cloud.command;

import android.text.TextUtils;

import com.squareup.wire.ByteString;
import com.brarofen.cloud.protocol.CommandMessage;
import com.brarofen.cloud.protocol.CommandResponse;
import com.brarofen.cloud.protocol.CommandType;
import com.brarofen.cloud.protocol.KEY;
import com.brarofen.cloud.protocol.KeyValue;

import org.jboss.netty.channel.Channel;

import java.util.Arrays;

public class AccountCommand extends Command {

  private String account;

  public AccountCommand(String account) {
    this.account = account;
  }

  @Override
  public CommandMessage buildRequest() {
    // A null or empty account sends the request with no items; otherwise one KEY_ACCOUNT_AUTH item
    // carries the account's bytes in the platform default charset.
    if (TextUtils.isEmpty(account)) {
      return new CommandMessage.Builder().setSequenceNumber(Integer.valueOf(getId()))
          .setType(CommandType.CT_ACCOUNT).create();
    } else {
      return new CommandMessage.Builder().setSequenceNumber(Integer.valueOf(getId()))
          .setType(CommandType.CT_ACCOUNT)
          .setItems(Arrays.asList(new KeyValue.Builder().setKey(KEY.KEY_ACCOUNT_AUTH)
              .setValue(ByteString.of(account.getBytes())).create()))
          .create();
    }
  }

  /**
   * Overridden with an empty body, so replies to this command trigger no callback, and the
   * constructor sets none anyway.
   */
  @Override
  public void handleResponse(Channel channel, CommandResponse response) {}

}
