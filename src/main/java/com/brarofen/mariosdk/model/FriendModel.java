/*
 * Friend or invitee entry identified by an account type and an id, with an optional remark, avatar
 * and nickname. Equality and hash code depend only on id. Two entries with the same id but
 * different account types therefore count as one in sets and maps.
 */
package com.brarofen.mariosdk.model;

import android.text.TextUtils;

import com.brarofen.mariosdk.api.model.AccountType;
import com.brarofen.mariosdk.api.model.Invitee;

import java.io.Serializable;

public class FriendModel implements Serializable, Invitee {

  private AccountType idtype;
  private String id;

  /** 通讯录名字 */
  private String remark;
  private String avatar;
  private String wdjNick;

  public FriendModel() {}

  public FriendModel(AccountType idtype, String id) {
    this.idtype = idtype;
    this.id = id;
  }

  public void setIdtype(AccountType idtype) {
    this.idtype = idtype;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public void setWdjNick(String wdjNick) {
    this.wdjNick = wdjNick;
  }

  public AccountType getIdtype() {
    return idtype;
  }

  public String getId() {
    return id;
  }

  public String getRemark() {
    return remark;
  }

  public String getAvatar() {
    return avatar;
  }

  public String getWdjNick() {
    return wdjNick;
  }

  @Override
  public boolean equals(Object o) {
    // Any argument that is not a FriendModel, null included, falls back to Object identity, which
    // is false here.
    if (!(o instanceof FriendModel))
      return super.equals(o);

    FriendModel other = (FriendModel)o;
    // TextUtils.equals treats two null ids as equal, so two entries without an id match each
    // other.
    return TextUtils.equals(id, other.getId());
  }

  @Override
  public int hashCode() {
    // A null id hashes to 0, which keeps hashCode consistent with equals for the null-id case.
    return id == null ? 0 : id.hashCode();
  }
}
