/*
 * A single entry point for SMS queries. It picks a content-based provider once, by
 * SystemUtil.useDefaultSmsProvider(), and forwards both methods to it. On first creation it probes
 * the service names and records in hasMessages whether any SMS service was found.
 */
package com.brarofen.message;

import android.content.Context;

import com.brarofen.base.utils.SystemUtil;
import com.brarofen.sms.model.SmsMessageList;

import java.util.List;

public class SmsProviderFacade implements SmsProvider, SmsUris {

  private SmsProvider provider;

  private static SmsProviderFacade instance;
  
  /**
   * Set only in getInstance, from the first service probe, and not refreshed afterwards.
   */
  public boolean hasMessages;

  private SmsProviderFacade(Context context) {
    if (SystemUtil.useDefaultSmsProvider()) {
      provider = new DefaultContentSmsProvider(context);
    } else {
      provider = new ContentSmsProvider(context);
    }
  }

  public static SmsProviderFacade getInstance(Context context) {
    if (instance == null) {
      // Built from the application context, so neither the singleton nor its provider holds an
      // activity.
      instance = new SmsProviderFacade(context.getApplicationContext());
      List<String> serviceNames = instance.getServiceNames();
      // A null or empty list sets false; any name at all, and ContentSmsProvider gives at most
      // one, sets true.
      if (serviceNames == null || serviceNames.size() < 1) {
        instance.hasMessages = false;
      } else {
        instance.hasMessages = true;
      }
    }
    return instance;
  }

  @Override
  public List<String> getServiceNames() {
    return provider.getServiceNames();
  }

  @Override
  public SmsMessageList queryMessages(int skip, int limit, int types, boolean order)
      throws InterruptedException {
    return provider.queryMessages(skip, limit, types, order);
  }
}
