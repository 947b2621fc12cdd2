/*
 * Account callback that logs a login event through LogHelper only when the returned token is
 * non-empty. A null or empty token is ignored.
 */
package com.brarofen.mariosdk;

import android.text.TextUtils;

import com.brarofen.account.AccountHelper;
import com.brarofen.mariosdk.utils.LogHelper;

class LoginCallback implements AccountHelper.Callback {

  final MarioSdkCore owner;

  LoginCallback(MarioSdkCore owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(String token) {
    if (!TextUtils.isEmpty(token)) {
      LogHelper.logLogin();
    }
  }
};
