/*
 * Ways a login can end, passed to the login-finished callback, including cancellation.
 */
package com.brarofen.mariosdk.api.model;

/**
 * 登录完成的方式的枚举
 */
public enum  LoginFinishType {

  AUTO_LOGIN,

  LOGIN,

  TEL_REGISTER,

  EMAIL_REGISTER,

  QQ_LOGIN,

  SINA_LOGIN,

  RENREN_LOGIN,

  CANCEL;

}
