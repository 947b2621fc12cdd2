package com.lanveria.net;

public interface OnBroadcastListener {
	/** A game announced by the host at ip, listening on port; data is the announcement's text. */
	void onReceive(String ip, int port, String data);
}
