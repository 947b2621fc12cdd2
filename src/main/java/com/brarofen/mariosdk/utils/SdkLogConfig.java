/*
 * Gives the logging library the SDK's settings: a profile prefix, headers and upload timing. The
 * creation headers record the network type once. Each call to the line-header method builds a
 * fresh map from device data, the current account and SdkConfig. Real-time uploads go with no
 * delay, and scheduled ones run hourly.
 */
package com.brarofen.mariosdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.brarofen.base.utils.SystemUtil;
import com.brarofen.log.LogConfiguration;
import com.brarofen.log.LogSender;
import com.brarofen.mariosdk.account.AccountStore;
import com.brarofen.udid.UDIDUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * SDK的日志配置.
 */
final class SdkLogConfig implements LogConfiguration {

  @Override
  public String getProfileName() {
    // 日志名称前缀
    return "mariosdk";
  }

  @Override
  public Map<String, String> getCommonHeaders(Context context) {
    // 通用头部，如无，可以返回 EMPTY_MAP
    return Collections.emptyMap();
  }

  @Override
  public Map<String, String> getCreatedHeaders(Context context) {
    // 创建时的网络类型
    Map<String, String> headers = new HashMap<String, String>();
    // Records the network type as its integer code, taken when the log is created.
    headers.put("created_net_type", String.valueOf(LogHelper.getNetworkType().getIntValue()));
    return headers;
  }

  @Override
  public Map<String, String> getLineHeaders(Context context) {
    // 日志中每行都必须有的字段
    Map<String, String> headers = new HashMap<String, String>();
    headers.put("udid", UDIDUtil.getUDID(context));
    // uid is added only when an account uid is present, so lines built before login have no uid
    // key.
    if (!TextUtils.isEmpty(AccountStore.getUid())) {
      headers.put("uid", AccountStore.getUid());
    }
    headers.put("mac", SystemUtil.getMacAddress(context));
    headers.put("imei", SystemUtil.getImei(context));
    headers.put("vc", String.valueOf(SystemUtil.getVersionCode(context)));
    headers.put("vn", SystemUtil.getVersionName(context));
    //落地化
    headers.put("created_vc", String.valueOf(SystemUtil.getVersionCode(context)));
    headers.put("created_model", android.os.Build.MODEL);
    headers.put("created_sdk_int", String.valueOf(android.os.Build.VERSION.SDK_INT));
    // Gives "-1" before setAppKey. game_packagename can be null, which HashMap accepts.
    headers.put("appkey", String.valueOf(SdkConfig.getAppKey()));
    headers.put("game_packagename", SdkConfig.getGamePackageName());
    headers.put("sdk_version", SdkConfig.getSdkVersion());
    return headers;
  }

  @Override
  public LogSender.SenderPolicyModel getRealTimePolicy() {
    // 实时上传的时机与策略
    return new LogSender.SenderPolicyModel(LogSender.TimePolicy.REAL_TIME, 0L);
  }

  @Override
  public LogSender.SenderPolicyModel getSchedulePolicy() {
    // 定时上传的时机与策略
    return new LogSender.SenderPolicyModel(LogSender.TimePolicy.SCHEDULE, 1 * 60 * 60 * 1000L);
  }
}
