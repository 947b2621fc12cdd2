/*
 * Profile of one mobile account holding a bound wdj account whose id, nickname and avatar are read
 * through getters. bindingAccount and each of its fields may be null, and no setters exist.
 */
package com.brarofen.mariosdk.model;

import java.io.Serializable;

/**
 * 每一个MobileAccount.
 */
public class MobileProfileModel implements Serializable {
  private BindingAccount bindingAccount;

  public BindingAccount getBindingAccount() {
    return bindingAccount;
  }

  public static final class BindingAccount implements Serializable {
    private String bindingWdjAccountId;
    private String bindingWdjNickName;
    private String bindingWdjAvatar;

    public String getBindingWdjAccountId() {
      return bindingWdjAccountId;
    }

    public String getBindingWdjNickName() {
      return bindingWdjNickName;
    }

    public String getBindingWdjAvatar() {
      return bindingWdjAvatar;
    }
  }
}
