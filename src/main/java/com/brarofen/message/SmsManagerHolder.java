/*
 * An SmsSupport backend holding the default SmsManager, chosen by SmsEventDispatcher on
 * ICE_CREAM_SANDWICH or later when extended SMS support is present.
 */
package com.brarofen.message;

import android.telephony.SmsManager;

public class SmsManagerHolder implements SmsSupport {
  
  private SmsManager smsManager;
  
  public SmsManagerHolder() {
    smsManager = SmsManager.getDefault();
  }

}
