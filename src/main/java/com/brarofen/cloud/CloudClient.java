/*
 * Runs one Netty 3 client connection. connect tears down any previous session, builds a bootstrap
 * on an NIO socket factory, picks a plain or SSL pipeline factory and hands the bootstrap to a
 * CloudConnection to open the link. The factories read the listener, idle handler, idleTimeout,
 * channelGroup and connection fields each time they build a pipeline, so these must be set before
 * connection.connect() runs. disconnect stops the connection, then closes the channel group, then
 * releases the bootstrap.
 */
package com.brarofen.cloud;

import android.util.Log;

import com.brarofen.cloud.command.CommandDecoder;
import com.brarofen.cloud.command.CommandEncoder;
import com.brarofen.cloud.command.CommandListener;
import com.brarofen.cloud.connection.CloudConnection;
import com.brarofen.cloud.connection.CloudConnectionManager;

import java.security.SecureRandom;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.group.ChannelGroup;
import org.jboss.netty.channel.group.DefaultChannelGroup;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;
import org.jboss.netty.handler.ssl.SslHandler;
import org.jboss.netty.handler.timeout.IdleStateAwareChannelHandler;

public class CloudClient {

  private final String host;
  private final int port;
  private ClientBootstrap bootstrap;
  CommandListener listener;
  CloudConnection connection;
  ChannelGroup channelGroup;
  IdleStateAwareChannelHandler idleHandler;
  /**
   * Seconds without writes before the idle handler is notified. It is read only when a plain
   * pipeline is built, so a change applies to later connections.
   */
  int idleTimeout = 60;

  public CloudClient(String host, int port, CommandListener listener,
      IdleStateAwareChannelHandler idleHandler) {
    this.host = host;
    this.useSsl = false;
    this.port = port;
    this.listener = listener;
    this.idleHandler = idleHandler;
  }

  public void setIdleTimeout(int idleTimeout) {
    this.idleTimeout = idleTimeout;
  }

  public void connect(boolean keepAlive) {
    // Calling disconnect first means a repeated connect releases the old bootstrap's threads and
    // channels before new ones are made.
    disconnect();
    channelGroup = new DefaultChannelGroup();
    // Boss and worker threads come from cached pools, with a single NIO worker.
    bootstrap =
        new ClientBootstrap(new NioClientSocketChannelFactory(Executors.newCachedThreadPool(),
            Executors.newCachedThreadPool(), 1));
    if (keepAlive) {
      bootstrap.setOption("keepAlive", true);
    }
    // Created before the pipeline factory is set and before connecting, because the factories pass
    // this same object to each CloudConnectionManager.
    connection = new CloudConnection(bootstrap, host, port);

    if (useSsl) {
      bootstrap.setPipelineFactory(new SslPipelineFactory());
    } else {
      bootstrap.setPipelineFactory(new PlainPipelineFactory(this));
    }

    connection.connect();
  }

  public void disconnect() {
    // A null channelGroup marks that no session is live, which is the case before the first
    // connect and after a disconnect.
    if (channelGroup == null) {
      Log.d("CloudClient", "Stop client canceled, already stop");
      return;
    }
    if (connection != null) {
      connection.stop();
      connection = null;
      Log.d("CloudClient", "connection stop");
    }
    if (channelGroup != null) {
      channelGroup.close();
      channelGroup = null;
      Log.d("CloudClient", "channelGroup close");
    }
    if (bootstrap != null) {
      bootstrap.releaseExternalResources();
      bootstrap = null;
      Log.d("CloudClient", "clientCommandBootstrap releaseExternalResources");
    }
  }

  public String getHost() {
    return host;
  }

  public int getPort() {
    return port;
  }

  public ClientBootstrap getBootstrap() {
    return bootstrap;
  }

  private boolean useSsl;

  private class SslPipelineFactory implements ChannelPipelineFactory {

    @Override
    public ChannelPipeline getPipeline() throws Exception {
      ChannelPipeline pipeline = Channels.pipeline();
      SSLContext context = SSLContext.getInstance("TLS");
      // default trust managers: the server certificate is verified by the platform
      context.init(null, null, new SecureRandom());
      SSLEngine sslEngine = context.createSSLEngine();
      sslEngine.setUseClientMode(true);
      pipeline.addLast("ssl", new SslHandler(sslEngine));
      pipeline.addLast("commandFrameDecoder", new CommandDecoder());
      pipeline.addLast("commandRequestEncoder", new CommandEncoder());
      pipeline.addLast("commandHandler",
          new CloudConnectionManager(channelGroup, connection, listener));
      return pipeline;
    }

  }

}
