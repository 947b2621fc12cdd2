package com.lanveria.net;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * A game host on the LAN: listens on its port (all interfaces) on a thread of its own and takes
 * peers as Clients, each read on its own thread.
 */
public class Server {
	public static final int ERR_OPEN = 1;

	private final int mPort;
	private volatile OnServerListener mListener;
	private volatile ServerSocket mServerSocket;
	private volatile boolean mClosed;
	private final List<Client> mClients = new ArrayList<Client>();

	public Server(int port) {
		mPort = port;
	}

	public void setServerListener(OnServerListener listener) {
		mListener = listener;
	}

	public void open() {
		new Thread(new Runnable() {
			public void run() {
				try {
					ServerSocket ss = new ServerSocket();
					ss.setReuseAddress(true);
					ss.bind(new InetSocketAddress(mPort));
					mServerSocket = ss;
				} catch (IOException e) {
					if (mListener != null) {
						mListener.onError(Server.this, ERR_OPEN);
					}
					return;
				}
				if (mClosed) {
					close();
					return;
				}
				if (mListener != null) {
					mListener.onServerStart(Server.this);
				}
				accept();
			}
		}, "Server " + mPort).start();
	}

	private void accept() {
		while (!mClosed) {
			final Client client;
			try {
				Socket socket = mServerSocket.accept();
				client = new Client(socket);
			} catch (IOException e) {
				break;
			}
			synchronized (mClients) {
				mClients.add(client);
			}
			if (mListener != null) {
				mListener.onClientAccept(this, client);
			}
			new Thread(new Runnable() {
				public void run() {
					client.read(new Runnable() {
						public void run() {
							synchronized (mClients) {
								mClients.remove(client);
							}
							if (!mClosed && mListener != null) {
								mListener.onClientClose(Server.this, client);
							}
						}
					});
				}
			}, "Server " + mPort + " peer").start();
		}
	}

	public void close() {
		mClosed = true;
		ServerSocket ss = mServerSocket;
		if (ss != null) {
			try {
				ss.close();
			} catch (IOException e) {
				// already closed
			}
		}
		synchronized (mClients) {
			for (Client client : mClients) {
				client.close();
			}
			mClients.clear();
		}
	}
}
