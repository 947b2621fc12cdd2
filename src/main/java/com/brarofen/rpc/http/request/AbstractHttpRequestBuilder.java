package com.brarofen.rpc.http.request;

import com.brarofen.rpc.http.cookie.CookieProvider;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Describes one HTTP request: its URL (getBaseUrl), method, parameters (fillParams) and whether the
 * cookie of its CookieProvider goes with it. The client (DataApi) sends it.
 */
public abstract class AbstractHttpRequestBuilder {

  public enum Method {
    GET, POST
  }

  /** The request's parameters, in the order they are put. */
  public static class Params {
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public Params put(String key, String value) {
      params.put(key, value);
      return this;
    }

    public Map<String, String> toMap() {
      return params;
    }
  }

  private final CookieProvider cookieProvider;
  private Method method = Method.GET;
  private boolean authRequired;

  public AbstractHttpRequestBuilder(CookieProvider cookieProvider) {
    this.cookieProvider = cookieProvider;
  }

  protected abstract String getBaseUrl();

  protected void fillParams(Params params) {
  }

  public void setMethod(Method method) {
    this.method = method;
  }

  public Method getMethod() {
    return method;
  }

  public void setAuthRequired(boolean authRequired) {
    this.authRequired = authRequired;
  }

  public String getUrl() {
    return getBaseUrl();
  }

  /** The parameters that fillParams gives. */
  public Map<String, String> getParams() {
    Params params = new Params();
    fillParams(params);
    return params.toMap();
  }

  /** The Cookie header for an authenticated request, or null. */
  public String getCookie() {
    return authRequired && cookieProvider != null ? cookieProvider.getCookie() : null;
  }
}
