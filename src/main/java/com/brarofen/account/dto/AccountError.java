package com.brarofen.account.dto;

/**
 * Error codes of the account server's answers, and the library's own codes for a request that got
 * no answer.
 */
public enum AccountError {
  SUCCESS(0),
  NETWORK_ERROR(1000002),
  SERVER_ERROR(1000003);

  private final int error;

  AccountError(int error) {
    this.error = error;
  }

  public int getError() {
    return error;
  }
}
