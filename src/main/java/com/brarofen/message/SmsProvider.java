package com.brarofen.message;

import com.brarofen.sms.model.SmsMessageList;

import java.util.List;

/**
 * Queries SMS messages and the SMS services available on the device.
 */
public interface SmsProvider {
  
  List<String> getServiceNames();
  
  /**
   * types is a bit mask of message types; in ContentSmsProvider, order true sorts by ascending
   * _id.
   */
  public SmsMessageList queryMessages(int skip, int limit, int types, boolean order) throws InterruptedException;
  
}
