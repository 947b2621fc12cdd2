/*
 * Signed GET for peer-to-peer messages, paged by start and length and optionally filtered by the
 * user's message status.
 */
package com.brarofen.mariosdk.net.api;

import com.brarofen.mariosdk.api.model.MessageStatus;
import com.brarofen.mariosdk.net.base.request.SignedRequest;

import java.util.Map;

public class MessageP2pRequest extends SignedRequest {

  private Long start;
  private Long length;
  private Long sourceId;
  private String userStatus;


  public MessageP2pRequest() {
    start = 0L;
    length = 0L;
    sourceId = 0L;
    userStatus = null;
    setMethod(Method.GET);
  }

  public MessageP2pRequest setStart(Long start) {
     this.start = start;
     return this;
  }

  public MessageP2pRequest setLength(Long length) {
     this.length = length;
    return this;
  }

  /**
   * A null status is ignored and leaves any status set earlier in place.
   */
  public MessageP2pRequest setUserStatus(MessageStatus userStatus) {
     if (userStatus != null)
       this.userStatus = userStatus.toString();
    return this;
   }

  @Override
  protected String getBaseUrl() {
      return "https://mario.sdk.examplesoft.example/api/v1/message/p2p/get";
  }

  @Override
  protected void addParams(Map<String, Object> params) {
    super.addParams(params);
    // start is always sent, even at its default of 0, while length and sourceId are sent only when
    // nonzero and userStatus only when set.
    params.put("start", start);
    if (length != 0)
      params.put("length", length);
    if (sourceId != 0)
      params.put("sourceId", sourceId);
    if (userStatus != null)
      params.put("userStatus", userStatus);
  }

}
