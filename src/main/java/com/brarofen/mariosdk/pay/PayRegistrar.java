/*
 * Registers a PayReceiver on the application context at the highest priority, for ACTION_SEND
 * intents whose data URI uses the app-key scheme and the get authority.
 */
package com.brarofen.mariosdk.pay;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brarofen.mariosdk.utils.SdkConfig;

public class PayRegistrar {

  public static void register(Context ctx) {
    // A null context, or one without an application context, is ignored silently. Each successful
    // call registers another receiver.
    if (ctx == null || ctx.getApplicationContext() == null) {
      return;
    }
    IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
    filter.setPriority(Integer.MAX_VALUE);
    filter.addDataScheme("gamesdk" + SdkConfig.getAppKey());
    filter.addDataAuthority("paysdk-get-auth", null);
    ctx.getApplicationContext().registerReceiver(new PayReceiver(), filter);
  }
}
