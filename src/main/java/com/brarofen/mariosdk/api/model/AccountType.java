/*
 * Five account kinds used to tag the id of an invitee or inviter.
 */
package com.brarofen.mariosdk.api.model;

/**
 * 账户的类型，分别是豆荚号、手机号、邮箱号、新浪微博账号、腾讯微博账号。
 */
public enum AccountType {

  WANDOUJIA,

  MOBILE,

  EMAIL,

  SINA_WEIBO,

  TENCENT_WEIBO;

}
