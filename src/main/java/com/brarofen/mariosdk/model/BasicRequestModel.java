/*
 * Common request body whose five fields are copied from SdkConfig once, in the constructor. Only
 * getters are exposed, so the values never change afterwards. Each request, including every
 * subclass instance, carries whatever SdkConfig returned at the moment it was created; later
 * changes to SdkConfig do not reach an existing request.
 */
package com.brarofen.mariosdk.model;

import com.brarofen.mariosdk.utils.SdkConfig;

import java.io.Serializable;

/**
 * SDK api的request body基类.
 */
public class BasicRequestModel implements Serializable {

  private String sdkVersion;

  private long appkey;

  private String gameVersionCode;

  private String gameVersionName;

  private String udid;

  public BasicRequestModel() {
    sdkVersion = SdkConfig.getSdkVersion();

    appkey = SdkConfig.getAppKey();

    gameVersionCode = SdkConfig.getVersionCode();

    gameVersionName = SdkConfig.getVersionName();

    udid = SdkConfig.getUdid();
  }

  public String getSdkVersion() {
    return sdkVersion;
  }

  public long getAppkey() {
    return appkey;
  }

  public String getGameVersionCode() {
    return gameVersionCode;
  }

  public String getGameVersionName() {
    return gameVersionName;
  }

  public String getUdid() {
    return udid;
  }

}
