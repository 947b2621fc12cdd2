/*
 * An SmsSupport backend holding the default SmsManager, used by SmsEventDispatcher from ECLAIR
 * when the extended-support backend is not chosen.
 */
package com.brarofen.message;

import android.telephony.SmsManager;

public class SmsManagerWrapper implements SmsSupport {
  private SmsManager smsManager;

  public SmsManagerWrapper() {
    smsManager = SmsManager.getDefault();
  }
}
