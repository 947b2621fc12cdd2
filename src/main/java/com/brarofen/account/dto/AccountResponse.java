package com.brarofen.account.dto;

/**
 * The account server's answer, as JSON: {"error": int, "msg": String, "member": {account}}; member
 * is absent when the call returns no account.
 */
public class AccountResponse {

  private int error;
  private String msg;
  private AccountBean member;

  public int getError() {
    return error;
  }

  public String getMsg() {
    return msg;
  }

  public AccountBean getMember() {
    return member;
  }
}
