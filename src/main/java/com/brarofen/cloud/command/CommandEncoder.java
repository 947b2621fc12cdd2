/*
 * Frames each outgoing CommandMessage as its serialized length, a zero header int and the bytes,
 * the layout CommandDecoder reads. Other objects pass through unchanged.
 */
package com.brarofen.cloud.command;

import com.brarofen.cloud.protocol.CommandMessage;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.oneone.OneToOneEncoder;

public class CommandEncoder extends OneToOneEncoder {

  @Override
  protected Object encode(ChannelHandlerContext context, Channel channel, Object message)
      throws Exception {

    if (message instanceof CommandMessage) {
      CommandMessage cmd = (CommandMessage) message;
      byte[] bytes = cmd.toByteArray();
      // The length counts only the payload: a 20-byte message becomes 28 bytes on the wire, with
      // 20 in its first int.
      int totalLength = bytes.length;
      ChannelBuffer buffer = ChannelBuffers.dynamicBuffer();
      buffer.writeInt(totalLength);
      buffer.writeInt(0);
      buffer.writeBytes(bytes);
      return buffer;
    }
    return message;
  }

}
