package com.brarofen.account.dto;

/** Profile fields that can be asked of the account server one by one (requestFields). */
public enum FIELDS {
  UID, USERNAME, NICK, AVATAR, EMAIL, TELEPHONE
}
