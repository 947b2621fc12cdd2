package com.brarofen.account.dto;

/** The social networks an account can be bound to. */
public enum Platform {
  SINA, QQ, RENREN
}
