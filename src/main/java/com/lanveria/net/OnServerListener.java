package com.lanveria.net;

public interface OnServerListener {
	void onError(Server server, int err);

	void onServerStart(Server server);

	void onClientAccept(Server server, Client client);

	void onClientClose(Server server, Client client);
}
