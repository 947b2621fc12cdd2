package com.brarofen.cloud.command;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.squareup.wire.ByteString;
import com.brarofen.base.utils.NetworkUtils;
import com.brarofen.base.utils.SignatureUtils;
import com.brarofen.cloud.protocol.ClientInfo;
import com.brarofen.cloud.protocol.ClientType;
import com.brarofen.cloud.protocol.CommandMessage;
import com.brarofen.cloud.protocol.CommandType;
import com.brarofen.cloud.protocol.KEY;
import com.brarofen.cloud.protocol.KeyValue;
import com.brarofen.cloud.protocol.StringPair;

import java.io.IOException;
import java.util.Arrays;

/**
 * The extras go out as four ordered pairs: ssid, OS release, display build string and the network
 * type that NetworkUtils reports.
 */
public class LoginCommand extends Command {

  private String account;
  /**
   * A plain string sent as the device name, unrelated to the Netty Channel.
   */
  private String channel;
  private String deviceId;
  private String extraInfo;
  private Context context;
  /**
   * A null value is sent as an empty ssid extra.
   */
  private String wifiSsid;

  public LoginCommand(Context context, String account, String deviceId, String channel,
      String extraInfo, Callback callback) {
    super(callback);
    this.context = context;
    this.account = account;
    this.deviceId = deviceId;
    this.channel = channel;
    this.extraInfo = extraInfo;
  }

  /**
   * deviceId fills deviceModel, channel fills deviceName, and a null or empty extraInfo becomes an
   * empty session token.
   */
  @Override
  public CommandMessage buildRequest() {
    // If signing throws, the error is printed and the request still goes out with an empty
    // signature.
    String signature = "";
    try {
      signature = SignatureUtils.sign(account);
    } catch (IOException e) {
      e.printStackTrace();
    }
    // Each call reads the network state and signs again, so two builds may differ while sharing
    // one sequence number.
    return new CommandMessage.Builder()
            .setSequenceNumber(Integer.valueOf(getId()))
            .setType(CommandType.CT_LOGIN)
            .setItems(
                Arrays.asList(new KeyValue.Builder().setKey(KEY.KEY_CLIENT_INFO)
                    .setValue(
                        ByteString.of(new ClientInfo.Builder().setAccountName(account)
                            .setSecure(Boolean.valueOf(NetworkUtils.isSecure(context)))
                            .setClientType(ClientType.CT_ANDROID).setDeviceModel(deviceId)
                            .setDeviceName(channel)
                            .setSessionToken(TextUtils.isEmpty(extraInfo) ? "" : extraInfo)
                            .setLocale(String.valueOf(10201))
                            .setSignature(signature)
                            .setExtras(
                                Arrays.asList(
                                    new StringPair.Builder().setFirst("ssid")
                                        .setSecond(wifiSsid == null ? "" : wifiSsid).create(),
                                    new StringPair.Builder().setFirst("sdk_version")
                                        .setSecond(Build.VERSION.RELEASE).create(),
                                    new StringPair.Builder().setFirst("rom")
                                        .setSecond(Build.DISPLAY).create(),
                                    new StringPair.Builder().setFirst("network_type")
                                        .setSecond(NetworkUtils.getNetworkType(context)).create()

                                )).create().toByteArray())).create())).create();
  }
}
