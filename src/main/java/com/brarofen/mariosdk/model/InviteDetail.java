/*
 * Response carrying a phone number, a list of InvitesModel inviter entries and a toast string on
 * top of BaseErrorModel's fields; all three start null and have plain getters and setters.
 */
package com.brarofen.mariosdk.model;

import java.io.Serializable;
import java.util.List;

public class InviteDetail extends BaseErrorModel implements Serializable {
  private String phoneNumber;

  private List<InvitesModel> inviters;

  private String toast;

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }


  public List<InvitesModel> getInviters() {
    return inviters;
  }

  public void setInviters(List<InvitesModel> inviters) {
    this.inviters = inviters;
  }

  public String getToast() {
    return toast;
  }

  public void setToast(String toast) {
    this.toast = toast;
  }
}
