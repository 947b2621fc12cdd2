/*
 * Unsigned GET to the account endpoint for a token, sending a duration parameter in seconds.
 */
package com.brarofen.mariosdk.net.api;

import com.brarofen.mariosdk.net.base.request.BasicRequest;

public class TokenRequest extends BasicRequest {
  private long duration;

  public TokenRequest() {
    setMethod(Method.GET);
    setAuthRequired(true);
  }

  @Override
  protected String getBaseUrl() {
    return "https://account.examplesoft.example/api/external/token";
  }

  public TokenRequest setDuration(long duration) {
    this.duration = duration;
    return this;
  }

  @Override
  protected final void fillParams(Params params) {
    super.fillParams(params);

    // Defaults to two weeks, in seconds.
    if (duration <= 0)
      duration = 14 * 24 * 3600;

    // By this point a zero or negative duration has become 14 * 24 * 3600 = 1,209,600 and been
    // stored back in the field; the value is sent as a decimal string.
    params.put("duration", String.valueOf(duration));
  }

}
