/*
 * Keeps the reconnect state for a Netty client: the target and fallback addresses and a retry
 * delay. scheduleReconnect queues a ReconnectTask on a timer, and that attempt's listener then
 * resets or grows the delay.
 */
package com.brarofen.mariosdk.push;

import android.util.Log;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.channel.Channel;

public class ReconnectManager {

    private final Timer timer = new Timer();
    /**
     * Also checked inside ReconnectTask, so an attempt already queued does nothing once it is
     * false.
     */
    final AtomicBoolean running = new AtomicBoolean(true);

    final ClientBootstrap bootstrap;

    private Channel channel;
    /**
     * Milliseconds; read when an attempt is queued, so changes affect only later attempts.
     */
    long retryDelay = 2000L;

    String host;
    int port;

    private final String fallbackHost;
    private final int fallbackPort;

    public ReconnectManager(ClientBootstrap bootstrap, String host, int port, String fallbackHost, int fallbackPort) {
        this.bootstrap = bootstrap;
        this.host = host;
        this.port = port;
        this.fallbackHost = fallbackHost;
        this.fallbackPort = fallbackPort;
    }

    public void scheduleReconnect() {
        if (!running.get()) {
            Log.d("Reconnect", " is not running, no need to reconnect");
            return;
        }
        timer.schedule(new ReconnectTask(this), retryDelay);
    }

    /**
     * Restores the base delay but keeps host and port, so after a switch it stays on the fallback.
     */
    public void onConnected(Channel channel) {
        retryDelay = 2000L;
        this.channel = channel;
    }

    // Doubles the delay up to one minute; past that, switches to the fallback address.
    public void increaseBackoff() {
        // From 2000, failures give 4000, 8000, 16000 and 32000, then 64000 is cut to 60000 and the
        // fallback address is used.
        channel = null;
        retryDelay *= 2;

        if (retryDelay > 60000L) {
            retryDelay = 60000L;
            host = fallbackHost;
            port = fallbackPort;
        }

        // Lifts small delays set through setRetryDelay, e.g. 500 doubles to 1000 and becomes 2000.
        if (retryDelay < 2000L)
            retryDelay = 2000L;
    }

    public void setRetryDelay(long retryDelay) {
        this.retryDelay = retryDelay;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
