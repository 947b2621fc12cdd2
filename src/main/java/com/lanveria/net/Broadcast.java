package com.lanveria.net;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Listens for game hosts' announcements (BroadCastHelper) on a UDP port, on a thread of its own.
 */
public class Broadcast {
	private static DatagramSocket sSocket;

	public static synchronized void startRecv(int port, final OnBroadcastListener listener) {
		stopRecv();
		final DatagramSocket socket;
		try {
			socket = new DatagramSocket(null);
			socket.setReuseAddress(true);
			socket.bind(new InetSocketAddress(port));
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		sSocket = socket;
		Thread thread = new Thread(new Runnable() {
			public void run() {
				byte[] buf = new byte[1024];
				while (!socket.isClosed()) {
					DatagramPacket p = new DatagramPacket(buf, buf.length);
					try {
						socket.receive(p);
					} catch (IOException e) {
						break;
					}
					String data = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
					int hostPort;
					try {
						hostPort = Integer.parseInt(data.trim());
					} catch (NumberFormatException e) {
						continue;
					}
					listener.onReceive(p.getAddress().getHostAddress(), hostPort, data);
				}
			}
		}, "Broadcast");
		thread.setDaemon(true);
		thread.start();
	}

	public static synchronized void stopRecv() {
		if (sSocket != null) {
			sSocket.close();
			sSocket = null;
		}
	}
}
