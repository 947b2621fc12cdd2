/*
 * Handler contract: matches decides whether a path applies, and handle acts on it and returns a T.
 */
package com.brarofen.mariosdk.net.interceptor.handler;

public interface PathHandler<T> {
  public T handle(String path);
  public boolean matches(String path);
}
