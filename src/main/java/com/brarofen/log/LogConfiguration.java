package com.brarofen.log;

import android.content.Context;

import java.util.Map;

/**
 * What a log profile adds to its lines and when they are sent.
 */
public interface LogConfiguration {
  String getProfileName();

  Map<String, String> getCommonHeaders(Context context);

  Map<String, String> getCreatedHeaders(Context context);

  Map<String, String> getLineHeaders(Context context);

  LogSender.SenderPolicyModel getRealTimePolicy();

  LogSender.SenderPolicyModel getSchedulePolicy();
}
