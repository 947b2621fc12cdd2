package com.brarofen.account;

/** The outcome of checking what the user typed into an account field. */
public enum AccountErrorType {
  OK(null),
  EMAIL_EMPTY("account_sdk_email_empty"),
  EMAIL_INVALID("account_sdk_email_invalid"),
  TEL_EMPTY("account_sdk_tel_empty"),
  TEL_INVALID("account_sdk_tel_invalid"),
  PASSWORD_EMPTY("account_sdk_password_empty"),
  PASSWORD_TOO_SHORT("account_sdk_password_least_length"),
  PASSWORD_TOO_LONG("account_sdk_password_too_long"),
  PASSWORD_INVALID("account_sdk_password_invalid");

  private final String message;

  AccountErrorType(String message) {
    this.message = message;
  }

  /** The name of the string resource that tells the user about this outcome. */
  public String getMessage() {
    return message;
  }
}
