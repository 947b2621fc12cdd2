/*
 * Base for signed requests that page their results; subclasses add their own fields after calling
 * this addParams.
 */
package com.brarofen.mariosdk.net.api;

import com.brarofen.mariosdk.net.base.request.SignedRequest;

import java.util.Map;

public abstract class PagedRequest extends SignedRequest {

  protected long start;
  protected long length;

  public PagedRequest setStart(long start) {
    this.start = start;
    return this;
  }

  public PagedRequest setLength(long length) {
    this.length = length;
    return this;
  }

  @Override
  protected void addParams(Map<String, Object> params) {
    super.addParams(params);

    // Both values are always sent, 0 included, unlike requests that omit unset paging.
    params.put("start", start);
    params.put("length", length);
  }
}
