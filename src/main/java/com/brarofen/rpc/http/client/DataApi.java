package com.brarofen.rpc.http.client;

import com.brarofen.rpc.http.delegate.ApiDelegate;

import java.util.concurrent.ExecutionException;

/**
 * Sends a request and reads its answer; a failure of either is an ExecutionException.
 */
public interface DataApi {
  <T, E extends Exception> T execute(ApiDelegate<T, E> delegate) throws ExecutionException;
}
