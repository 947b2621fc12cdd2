/*
 * Runnable that fetches a token from the server into the activity's extraInfo and then calls
 * finishLogin, so extraInfo is set before login completion runs.
 */
package com.brarofen.mariosdk.activity;

import com.brarofen.mariosdk.net.SDKServerHelper;

class TokenFetchTask implements Runnable {
  final MarioAccountActivity activity;

  TokenFetchTask(MarioAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.extraInfo = SDKServerHelper.fetchToken(1209600L);
    activity.finishLogin();
  }
}
