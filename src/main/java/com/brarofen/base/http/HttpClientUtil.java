package com.brarofen.base.http;

import com.brarofen.base.config.ServerSetting;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;
import java.net.URI;

/**
 * Wraps an HttpClient so that every request goes where ServerSetting points it, with connect and
 * read timeouts of 30 s.
 */
public class HttpClientUtil {
  private static final int TIMEOUT_MS = 30 * 1000;

  public static HttpClient wrap(HttpClient client) {
    if (client instanceof SettingHttpClient) {
      return client;
    }
    HttpConnectionParams.setConnectionTimeout(client.getParams(), TIMEOUT_MS);
    HttpConnectionParams.setSoTimeout(client.getParams(), TIMEOUT_MS);
    return new SettingHttpClient(client);
  }

  private static class SettingHttpClient implements HttpClient {
    private final HttpClient client;

    SettingHttpClient(HttpClient client) {
      this.client = client;
    }

    private static HttpUriRequest rewrite(HttpUriRequest request) {
      String url = request.getURI().toString();
      String target = ServerSetting.url(url);
      if (request instanceof HttpRequestBase && !target.equals(url)) {
        ((HttpRequestBase) request).setURI(URI.create(target));
      }
      return request;
    }

    private static HttpHost rewrite(HttpHost host) {
      if (host == null) {
        return null;
      }
      URI uri = URI.create(ServerSetting.url(host.toURI()));
      return new HttpHost(uri.getHost(), uri.getPort(), uri.getScheme());
    }

    @Override
    public HttpParams getParams() {
      return client.getParams();
    }

    @Override
    public ClientConnectionManager getConnectionManager() {
      return client.getConnectionManager();
    }

    @Override
    public HttpResponse execute(HttpUriRequest request) throws IOException {
      return client.execute(rewrite(request));
    }

    @Override
    public HttpResponse execute(HttpUriRequest request, HttpContext context) throws IOException {
      return client.execute(rewrite(request), context);
    }

    @Override
    public HttpResponse execute(HttpHost target, HttpRequest request) throws IOException {
      return client.execute(rewrite(target), request);
    }

    @Override
    public HttpResponse execute(HttpHost target, HttpRequest request, HttpContext context)
        throws IOException {
      return client.execute(rewrite(target), request, context);
    }

    @Override
    public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> handler)
        throws IOException, ClientProtocolException {
      return client.execute(rewrite(request), handler);
    }

    @Override
    public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> handler,
        HttpContext context) throws IOException, ClientProtocolException {
      return client.execute(rewrite(request), handler, context);
    }

    @Override
    public <T> T execute(HttpHost target, HttpRequest request,
        ResponseHandler<? extends T> handler) throws IOException, ClientProtocolException {
      return client.execute(rewrite(target), request, handler);
    }

    @Override
    public <T> T execute(HttpHost target, HttpRequest request,
        ResponseHandler<? extends T> handler, HttpContext context)
        throws IOException, ClientProtocolException {
      return client.execute(rewrite(target), request, handler, context);
    }
  }
}
