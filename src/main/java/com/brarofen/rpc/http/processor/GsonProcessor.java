package com.brarofen.rpc.http.processor;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Reads a JSON response body with the given Gson.
 */
public class GsonProcessor<T> implements Processor<T> {
  private final Gson gson;

  public GsonProcessor(Gson gson) {
    this.gson = gson;
  }

  @Override
  public T process(String body, Type type) throws Exception {
    return gson.fromJson(body, type);
  }
}
