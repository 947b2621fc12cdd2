/*
 * Base for requests whose parameters are packed into one JSON content string plus a signature over
 * that content and the SDK security key. The content is either the JSON of a parameter map, which
 * starts with the SDK and app fields and is extended by subclasses through addParams, or the Gson
 * form of a body model when getBody returns one.
 */
package com.brarofen.mariosdk.net.base.request;

import com.google.gson.Gson;
import com.brarofen.mariosdk.utils.Md5Util;
import com.brarofen.mariosdk.utils.SdkConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class SignedRequest extends BasicRequest {

  private final Gson gson = new Gson();

  protected SignedRequest() {
    setAuthRequired(true);
  }

  /**
   * An appkey below 0 is treated as unset and throws; 0 and above pass.
   */
  protected void addParams(Map<String, Object> params) {
    if (SdkConfig.getAppKey() < 0)
      throw new IllegalStateException("must set appkey!");
    params.put("sdkVersion", SdkConfig.getSdkVersion());
    params.put("appkey", SdkConfig.getAppKey());
    params.put("gameVersionCode", SdkConfig.getVersionCode());
    params.put("gameVersionName", SdkConfig.getVersionName());
    params.put("udid", SdkConfig.getUdid());
  }

  @Override
  protected final void fillParams(Params params) {
    super.fillParams(params);
    String content = buildContent();
    params.put("content", content);
    String sign = Md5Util.md5Concat(content, SdkConfig.getSecurityKey());
    params.put("sign", sign);
  }

  // The request body model, when set, replaces the parameter map as content.
  private String buildContent() {
    String content;
    if (getBody() == null) {
      Map<String, Object> params = new HashMap<String, Object>();
      addParams(params);
      JSONObject json = new JSONObject(params);
      content = json.toString();
    } else {
      content = gson.toJson(getBody());
    }
    return content;
  }

  /**
   * Unlike BasicRequest, this returns only content and sign, and it builds the content again, so
   * addParams runs once more on each call.
   */
  @Override
  public Map<String, Object> buildParams() {
    Map<String, Object> generatedParams = new HashMap<String, Object>();
    String content = buildContent();
    String sign = Md5Util.md5Concat(content, SdkConfig.getSecurityKey());
    generatedParams.put("content", content);
    generatedParams.put("sign", sign);
    return new HashMap<String, Object>(generatedParams);
  }

}
