/*
 * Describes an SDK failure as one of five error kinds together with a message text.
 */
package com.brarofen.mariosdk.api.model.result;

public interface WandouGamesError {

  public enum ErrorType {
    NETWORK_ERROR, PARAMS_ERROR, SDK_ERROR, // 业务类型接口失败
    UNKNOWN_ERROR, // 未知异常
    NOT_LOGIN
  }

  public ErrorType getErrorType();

  public String getMessage();
}
