package com.brarofen.account.constants;

/** Names shared by the account screens and the activities that host them. */
public class AccountParamConstants {

  /** How an account screen ended. */
  public enum FinishType {
    EMAIL_REGISTER, TEL_REGISTER, LOGIN, AUTO_LOGIN, QQ_LOGIN, RENREN_LOGIN, SINA_LOGIN, CANCEL
  }

  /** Which account screen is showing. */
  public enum FragmentType {
    LOGIN, REGISTER
  }
}
