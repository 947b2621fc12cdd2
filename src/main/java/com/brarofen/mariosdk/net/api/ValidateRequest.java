/*
 * Unsigned GET to the account endpoint that checks a uid and token pair.
 */
package com.brarofen.mariosdk.net.api;

import android.text.TextUtils;

import com.brarofen.mariosdk.net.base.request.BasicRequest;

public class ValidateRequest extends BasicRequest {
  private String uid;
  private String token;

  public ValidateRequest() {
    setMethod(Method.GET);
    setAuthRequired(true);
  }

  @Override
  protected String getBaseUrl() {
    return "https://account.examplesoft.example/api/external/validate";
  }

  public ValidateRequest setUid(String uid) {
    this.uid = uid;
    return this;
  }

  public ValidateRequest setToken(String token) {
    this.token = token;
    return this;
  }

  @Override
  protected final void fillParams(Params params) {
    super.fillParams(params);

    // TextUtils.isEmpty treats null and "" alike, and a missing uid alone or a missing token alone
    // is enough to throw; the check runs at build time, not in the setters.
    if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token))
      throw new IllegalStateException("Must set uid or token");

    params.put("uid", uid);
    params.put("token", token);
  }

}
