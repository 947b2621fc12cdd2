package com.brarofen.rpc.http.processor;

import java.lang.reflect.Type;

/**
 * Gives the response body as text.
 */
public class StringProcessor implements Processor<String> {
  @Override
  public String process(String body, Type type) {
    return body == null ? null : body.trim();
  }
}
