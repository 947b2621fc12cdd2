/*
 * Splits the inbound stream into frames: an 8-byte header holding the payload length and a header
 * int, then the payload. A payload is parsed into a CommandResponse when a flag bit of the header
 * int is set.
 */
package com.brarofen.cloud.command;

import com.squareup.wire.Wire;
import com.brarofen.cloud.protocol.CommandResponse;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.frame.FrameDecoder;

import java.io.StreamCorruptedException;

public class CommandDecoder extends FrameDecoder {

  @Override
  protected Object decode(ChannelHandlerContext context, Channel channel,
      ChannelBuffer buffer) throws Exception {

    // Returning null makes FrameDecoder wait for more bytes.
    if (!(buffer.readableBytes() >= 8)) {
      return null;
    }

    // mark so the header can be read again once the whole frame has arrived
    buffer.markReaderIndex();
    int totalLength = buffer.readInt();
    int headerLength = buffer.readInt();
    if (totalLength < 0) {
      throw new StreamCorruptedException("negative frame length: " + totalLength);
    }
    // With totalLength 20 and only 12 bytes past the header, the reader index is reset and the
    // frame is tried again when more data arrives.
    if (buffer.readableBytes() >= totalLength) {
      byte[] bytes = new byte[totalLength];
      buffer.readBytes(bytes);

      // Frames without that bit are consumed and dropped.
      if ((headerLength & 0x10000000) != 0) {
        return new Wire().parseFrom(bytes, CommandResponse.class);
      }
    } else {
      buffer.resetReaderIndex();
    }

    return null;
  }

}
