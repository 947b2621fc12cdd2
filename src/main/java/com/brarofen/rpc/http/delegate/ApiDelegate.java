package com.brarofen.rpc.http.delegate;

import com.brarofen.rpc.http.processor.Processor;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Pairs a request with the processor that reads its answer into a T. Subclasses name T in their
 * superclass (class XRequest extends ApiDelegate&lt;XModel, Exception&gt;), which gives the type the
 * processor reads.
 */
public abstract class ApiDelegate<T, E extends Exception> {
  private final AbstractHttpRequestBuilder request;
  private final Processor<T> processor;

  protected ApiDelegate(AbstractHttpRequestBuilder request, Processor<T> processor) {
    this.request = request;
    this.processor = processor;
  }

  public AbstractHttpRequestBuilder getRequest() {
    return request;
  }

  public T process(String body) throws Exception {
    return processor.process(body, getResultType());
  }

  private Type getResultType() {
    Class<?> c = getClass();
    while (c.getSuperclass() != ApiDelegate.class) {
      c = c.getSuperclass();
    }
    return ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
  }
}
