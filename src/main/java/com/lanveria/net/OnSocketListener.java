package com.lanveria.net;

public interface OnSocketListener {
	void onConnect(Client client);

	void onReceive(Client client, Packet pak);

	void onError(Client client, int err);

	/** The peer closed the connection, or it broke. */
	void onClose(Client client);
}
