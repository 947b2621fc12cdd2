/*
 * Outcome of a logout, reported to the logout-finished callback: success, failure or cancel.
 */
package com.brarofen.mariosdk.api.model;

/**
 * 退出的方式：退出账户成功、退出账户失败、取消.
 */
public enum LogoutFinishType {

  LOGOUT_SUCCESS,

  LOGOUT_FAIL,

  CANCEL;

}
