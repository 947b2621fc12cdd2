package com.lanveria.net;

import com.brarofen.base.config.ServerSetting;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/**
 * Announces a game host on the LAN: every second, a UDP broadcast to castPort whose text is the
 * port the host listens on (see Broadcast for the receiving side).
 */
public class BroadCastHelper {
	private static final String BROADCAST_HOST = "255.255.255.255";
	private static final long PERIOD_MS = 1000;
	private static Thread sThread;

	public static synchronized void startBroadcast(final int port, final int castPort) {
		stopBroadcast();
		sThread = new Thread(new Runnable() {
			public void run() {
				byte[] text = String.valueOf(port).getBytes(StandardCharsets.UTF_8);
				DatagramSocket socket = null;
				try {
					socket = new DatagramSocket();
					socket.setBroadcast(true);
					InetAddress to = InetAddress.getByName(ServerSetting.host(BROADCAST_HOST));
					while (!Thread.currentThread().isInterrupted()) {
						socket.send(new DatagramPacket(text, text.length, to, castPort));
						Thread.sleep(PERIOD_MS);
					}
				} catch (IOException e) {
					e.printStackTrace();
				} catch (InterruptedException e) {
					// stopped
				} finally {
					if (socket != null) {
						socket.close();
					}
				}
			}
		}, "BroadCastHelper");
		sThread.setDaemon(true);
		sThread.start();
	}

	public static synchronized void stopBroadcast() {
		if (sThread != null) {
			sThread.interrupt();
			sThread = null;
		}
	}
}
