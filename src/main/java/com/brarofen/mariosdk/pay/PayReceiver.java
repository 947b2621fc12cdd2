/*
 * Answers a received broadcast by sending a new broadcast, limited to this app's package, whose
 * URI carries the signed-in uid under the app-key scheme and the send authority. Nothing happens
 * while no uid is stored.
 */
package com.brarofen.mariosdk.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brarofen.mariosdk.account.AccountStore;
import com.brarofen.mariosdk.utils.SdkConfig;

public class PayReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!TextUtils.isEmpty(AccountStore.getUid())) {
      Intent sendIntent = new Intent();
      sendIntent.setData(new Uri.Builder().scheme("gamesdk" + SdkConfig.getAppKey())
          .authority("paysdk-send-auth")
          .appendQueryParameter("uid", AccountStore.getUid()).build());
      sendIntent.setPackage(context.getPackageName());
      // Keeps lower-priority receivers from getting the incoming broadcast. This only takes effect
      // for an ordered broadcast, and it happens only when a uid was found.
      abortBroadcast();
      context.sendBroadcast(sendIntent);
    }
  }
}
