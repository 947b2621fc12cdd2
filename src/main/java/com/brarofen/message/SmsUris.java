/*
 * Shared SMS and MMS content URIs, inherited by every class that implements this interface.
 */
package com.brarofen.message;

import android.net.Uri;

public interface SmsUris {
  
  public static final Uri smsUri = Uri.parse("content://sms");
  
  public static final Uri mmsUri = Uri.parse("content://mms");
  
}
