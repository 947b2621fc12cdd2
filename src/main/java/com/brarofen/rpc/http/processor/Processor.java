package com.brarofen.rpc.http.processor;

import java.lang.reflect.Type;

/**
 * Turns a response body into the result type.
 */
public interface Processor<T> {
  T process(String body, Type type) throws Exception;
}
