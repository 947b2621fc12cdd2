package com.brarofen.mariosdk.net.request;

import com.brarofen.mariosdk.net.api.TokenRequest;
import com.brarofen.rpc.http.processor.StringProcessor;
import com.brarofen.rpc.http.delegate.ApiDelegate;

/**
 * TokenRequest read as String.
 */
public class TextRequest extends ApiDelegate<String, Exception> {

  public TextRequest() {
    super(new TokenRequest(), new StringProcessor());
  }

  @Override
  public TokenRequest getRequest() {
    return (TokenRequest) super.getRequest();
  }
}
