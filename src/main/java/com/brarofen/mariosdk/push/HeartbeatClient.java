/*
 * A command whose request is a heartbeat message, using this command's id as its sequence number.
 */
package com.brarofen.mariosdk.push;

import com.brarofen.cloud.command.Command;
import com.brarofen.cloud.protocol.CommandMessage;
import com.brarofen.cloud.protocol.CommandType;

public class HeartbeatClient extends Command {
  public HeartbeatClient(Command.Callback callback) {
    super(callback);
  }

  @Override
  public CommandMessage buildRequest() {
    return new CommandMessage.Builder().setSequenceNumber(this.getId()).setType(CommandType.CT_HEARTBEAT)
        .create();
  }
}
