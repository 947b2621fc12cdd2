/*
 * Address-book contact holding a name, a set of mobile numbers and a set of emails, which it turns
 * into a JSONObject for sending.
 */
package com.brarofen.mariosdk.model;

import java.io.Serializable;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactModel implements Serializable {
  public static final String PARAM_NAME = "name";

  public static final String PARAM_MOBILES = "mobiles";

  public static final String PARAM_EMAILS = "emails";

  /** 名称 */
  private String name;
  /** 手机号码 */
  private Set<String> mobiles;
  /** 邮箱 */
  private Set<String> emails;

  public ContactModel(String name, Set<String> mobiles, Set<String> emails) {
    this.name = name;
    this.mobiles = mobiles;
    this.emails = emails;
  }

  /**
   * Null or empty sets are left out rather than written as empty arrays; for example name "A",
   * mobiles {"1"} and no emails gives {"name":"A","mobiles":["1"]}.
   */
  public JSONObject toJson() throws JSONException {
    JSONObject jsonObject = new JSONObject();
    jsonObject.put(PARAM_NAME, name);
    if (mobiles != null && !mobiles.isEmpty()) {
      jsonObject.put(PARAM_MOBILES, new JSONArray(mobiles));
    }

    if (emails != null && !emails.isEmpty()) {
      jsonObject.put(PARAM_EMAILS, new JSONArray(emails));
    }

    return jsonObject;
  }

}
