package com.brarofen.rpc.http.client;

import com.brarofen.rpc.http.delegate.ApiDelegate;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.concurrent.ExecutionException;

/**
 * Runs a request: send() gives the response body, the delegate reads it.
 */
public abstract class AbstractDataApi implements DataApi {

  protected abstract String send(AbstractHttpRequestBuilder request) throws Exception;

  @Override
  public <T, E extends Exception> T execute(ApiDelegate<T, E> delegate) throws ExecutionException {
    try {
      return delegate.process(send(delegate.getRequest()));
    } catch (ExecutionException e) {
      throw e;
    } catch (Exception e) {
      throw new ExecutionException(e);
    }
  }
}
