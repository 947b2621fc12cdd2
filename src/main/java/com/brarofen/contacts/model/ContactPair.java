package com.brarofen.contacts.model;

import java.io.Serializable;

/**
 * One contact's name and phone number, as read from the phone's contacts.
 */
public class ContactPair implements Serializable {
  private String name;
  private String phoneNum;

  public ContactPair(String name, String phoneNum) {
    this.name = name;
    this.phoneNum = phoneNum;
  }

  public String getName() {
    return name;
  }

  public String getPhoneNum() {
    return phoneNum;
  }
}
