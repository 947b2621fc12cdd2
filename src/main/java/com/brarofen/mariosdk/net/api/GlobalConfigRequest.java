/*
 * Signed GET that fetches global SDK config values for a required list of keys, sent as a JSON
 * array.
 */
package com.brarofen.mariosdk.net.api;

import com.brarofen.mariosdk.net.base.request.SignedRequest;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class GlobalConfigRequest extends SignedRequest {
  private List<String> keys;

  public GlobalConfigRequest() {
    setMethod(Method.GET);
  }

  public GlobalConfigRequest setKeys(List<String> keys) {
    this.keys = keys;
    return this;
  }

  @Override
  protected String getBaseUrl() {
    return "https://mario.sdk.examplesoft.example/api/v1/config/sdk/global/get";
  }

  @Override
  protected void addParams(Map<String, Object> params) {
    super.addParams(params);

    // The check runs when the content is built, not in setKeys, so a missing or empty list only
    // fails at send time with IllegalStateException.
    if (keys == null || keys.size() <= 0)
      throw new IllegalStateException("Must set keys list");
    params.put("keys", new JSONArray(keys));
  }
}
