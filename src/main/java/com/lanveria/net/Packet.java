package com.lanveria.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * One message between LAN peers: text, sent as a 4-byte length and its UTF-8 bytes.
 */
public class Packet {
	static final int MAX_LENGTH = 1 << 20;
	private final String mText;

	public Packet(String text) {
		mText = text == null ? "" : text;
	}

	void write(DataOutputStream out) throws IOException {
		byte[] bytes = mText.getBytes(StandardCharsets.UTF_8);
		out.writeInt(bytes.length);
		out.write(bytes);
		out.flush();
	}

	static Packet read(DataInputStream in) throws IOException {
		int len = in.readInt();
		if (len < 0 || len > MAX_LENGTH) {
			throw new IOException("bad packet length " + len);
		}
		byte[] bytes = new byte[len];
		in.readFully(bytes);
		return new Packet(new String(bytes, StandardCharsets.UTF_8));
	}

	@Override
	public String toString() {
		return mText;
	}
}
