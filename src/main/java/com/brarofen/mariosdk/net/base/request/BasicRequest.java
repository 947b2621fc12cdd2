/*
 * Base request builder that installs the auth cookie provider and turns filled parameters into a
 * plain map.
 */
package com.brarofen.mariosdk.net.base.request;

import com.brarofen.mariosdk.model.BasicRequestModel;
import com.brarofen.mariosdk.net.base.auth.AuthHeaderProvider;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.HashMap;
import java.util.Map;

public abstract class BasicRequest extends AbstractHttpRequestBuilder {

  public BasicRequest() {
    super(new AuthHeaderProvider());
  }

  public String getUrl() {
    return getBaseUrl();
  }

  /**
   * The subclass's fillParams fills a fresh Params, and the result is copied into a new HashMap
   * that the caller may change.
   */
  public Map<String, Object> buildParams() {
    AbstractHttpRequestBuilder.Params params = new AbstractHttpRequestBuilder.Params();
    fillParams(params);
    return new HashMap<String, Object>(params.toMap());
  }

  protected BasicRequestModel getBody(){
	  return null;
  }

}
