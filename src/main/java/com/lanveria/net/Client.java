package com.lanveria.net;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * A TCP connection to a LAN peer, made by open() (or taken by a Server). Packets arrive on its own
 * reading thread.
 */
public class Client {
	public static final int ERR_CONNECT = 1;
	public static final int ERR_SEND = 2;
	private static final int CONNECT_TIMEOUT_MS = 5000;

	private final String mIp;
	private final int mPort;
	private Socket mSocket;
	private DataOutputStream mOut;
	private volatile OnSocketListener mListener;
	private volatile boolean mClosed;

	public Client(String ip, int port) {
		mIp = ip;
		mPort = port;
	}

	Client(Socket socket) throws IOException {
		this(socket.getInetAddress().getHostAddress(), socket.getPort());
		attach(socket);
	}

	public void setSocketListener(OnSocketListener listener) {
		mListener = listener;
	}

	private synchronized void attach(Socket socket) throws IOException {
		mSocket = socket;
		mOut = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
	}

	/** Connects on a thread of its own, then reads until the connection ends. */
	public void open() {
		new Thread(new Runnable() {
			public void run() {
				Socket socket = new Socket();
				try {
					socket.connect(new InetSocketAddress(mIp, mPort), CONNECT_TIMEOUT_MS);
					attach(socket);
				} catch (IOException | RuntimeException e) {
					closeQuietly(socket);
					if (mListener != null && !mClosed) {
						mListener.onError(Client.this, ERR_CONNECT);
					}
					return;
				}
				if (mListener != null) {
					mListener.onConnect(Client.this);
				}
				read(null);
			}
		}, "Client " + mIp + ":" + mPort).start();
	}

	/** Reads packets until the connection ends; then tells the listener and runs onEnd. */
	void read(Runnable onEnd) {
		try {
			DataInputStream in = new DataInputStream(new BufferedInputStream(mSocket.getInputStream()));
			while (!mClosed) {
				Packet pak = Packet.read(in);
				if (mListener != null) {
					mListener.onReceive(this, pak);
				}
			}
		} catch (IOException e) {
			// the connection ended
		}
		boolean byPeer = !mClosed;
		close();
		if (byPeer && mListener != null) {
			mListener.onClose(this);
		}
		if (onEnd != null) {
			onEnd.run();
		}
	}

	public void send(Packet pak) {
		try {
			synchronized (this) {
				if (mOut == null) {
					throw new IOException("not connected");
				}
				pak.write(mOut);
			}
		} catch (IOException e) {
			if (mListener != null) {
				mListener.onError(this, ERR_SEND);
			}
		}
	}

	public void close() {
		mClosed = true;
		Socket socket;
		synchronized (this) {
			socket = mSocket;
		}
		closeQuietly(socket);
	}

	private static void closeQuietly(Socket socket) {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
		}
	}
}
