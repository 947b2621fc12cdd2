package com.brarofen.contacts.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brarofen.base.utils.NetworkUtil;

/**
 * Starts HandleWifiChangedService, from "wifi", when a network change leaves WiFi connected.
 */
public class WifiConnectedReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    if (NetworkUtil.isWifiConnected(context)) {
      context.startService(new Intent(context, HandleWifiChangedService.class).putExtra("from", "wifi"));
    }
  }
}
