/*
 * Signed GET for the player's friend list, paged by an optional start and length.
 */
package com.brarofen.mariosdk.net.api;

import com.brarofen.mariosdk.net.base.request.SignedRequest;

import java.util.Map;

public class FriendListRequest extends SignedRequest{
  private long start = 0;
  private long length = 0;

  public FriendListRequest() {
    setMethod(Method.GET);
  }

  public FriendListRequest setStart(long start) {
    this.start = start;
    return this;
  }

  public FriendListRequest setLength(long length) {
    this.length = length;
    return this;
  }

  @Override
  protected String getBaseUrl() {
   return "https://mario.sdk.examplesoft.example/api/v1/game/player/friend/list";
  }

  @Override
  protected void addParams(Map<String, Object> params) {
    super.addParams(params);

    // Only positive values are sent, so a negative start or length is dropped just as zero is.
    if (start > 0)
      params.put("start", start);
    if (length > 0)
      params.put("length", length);
  }

}
