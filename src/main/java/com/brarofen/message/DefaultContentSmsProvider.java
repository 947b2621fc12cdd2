/*
 * A ContentSmsProvider with no changes of its own, picked by SmsProviderFacade when
 * SystemUtil.useDefaultSmsProvider() is true.
 */
package com.brarofen.message;

import android.content.Context;

public class DefaultContentSmsProvider extends ContentSmsProvider {

  public DefaultContentSmsProvider(Context context) {
    super(context);
  }

}
