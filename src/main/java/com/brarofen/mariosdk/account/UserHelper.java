package com.brarofen.mariosdk.account;

import android.text.TextUtils;


/**
 * The signed-in user's id, or null when no one is signed in.
 */
public class UserHelper {
  public static String getUid() {
    String uid = AccountStore.getUid();
    return TextUtils.isEmpty(uid) ? null : uid;
  }
}
