/*
 * Immutable Wire protobuf message describing the client: account, client type, device details,
 * session token, locale, build number, a secure flag, a signature and string-pair extras. The
 * private constructor is reached through Builder.create, which first checks that the REQUIRED
 * accountName and clientType are set. equals compares all ten fields. hashCode combines them once
 * and caches the result in the hashCode field inherited from Message.
 */
package com.brarofen.cloud.protocol;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ClientInfo extends Message {

  /**
   * Defaults for absent fields. The constructor does not apply them, so a field left unset in the
   * builder reads as null.
   */
  public static final ClientType DEFAULT_CLIENT_TYPE = ClientType.CT_PC;
  public static final Integer DEFAULT_BUILD_NUMBER = 0;
  public static final Boolean DEFAULT_SECURE = false;
  public static final List<StringPair> DEFAULT_EXTRAS = Collections.emptyList();

  @ProtoField(tag = 1, type = STRING, label = REQUIRED)
  public final String accountName;

  @ProtoField(tag = 2, type = ENUM, label = REQUIRED)
  public final ClientType clientType;

  @ProtoField(tag = 3, type = STRING)
  public final String deviceName;

  @ProtoField(tag = 4, type = STRING)
  public final String deviceModel;

  @ProtoField(tag = 5, type = STRING)
  public final String sessionToken;

  @ProtoField(tag = 6, type = STRING)
  public final String locale;

  @ProtoField(tag = 7, type = INT32)
  public final Integer buildNumber;

  @ProtoField(tag = 8, type = BOOL)
  public final Boolean secure;

  @ProtoField(tag = 9, type = STRING)
  public final String signature;

  @ProtoField(tag = 10, label = REPEATED)
  public final List<StringPair> extras;

  private ClientInfo(Builder builder) {
    super(builder);
    this.accountName = builder.accountName;
    this.clientType = builder.clientType;
    this.deviceName = builder.deviceName;
    this.deviceModel = builder.deviceModel;
    this.sessionToken = builder.sessionToken;
    this.locale = builder.locale;
    this.buildNumber = builder.buildNumber;
    this.secure = builder.secure;
    this.signature = builder.signature;
    // Only the list goes through immutableCopyOf; the other fields are assigned as they are.
    this.extras = immutableCopyOf(builder.extras);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this)
      return true;
    if (!(other instanceof ClientInfo))
      return false;
    ClientInfo o = (ClientInfo) other;
    // Compares field by field with the two-argument equals inherited from Message; because the
    // class is final, instanceof excludes subclasses.
    return equals(accountName, o.accountName)
        && equals(clientType, o.clientType)
        && equals(deviceName, o.deviceName)
        && equals(deviceModel, o.deviceModel)
        && equals(sessionToken, o.sessionToken)
        && equals(locale, o.locale)
        && equals(buildNumber, o.buildNumber)
        && equals(secure, o.secure)
        && equals(signature, o.signature)
        && equals(extras, o.extras);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // 0 means the hash has not been computed yet, so a message whose combined hash is itself 0 is
    // recomputed on every call.
    if (result == 0) {
      // Each step multiplies the running value by 37 and adds the next field's hash, with 0 for a
      // null scalar. For example, an accountName hash of 5 and a clientType hash of 2 give 5*37+2
      // = 187 before the next field is added.
      result = accountName != null ? accountName.hashCode() : 0;
      result = result * 37 + (clientType != null ? clientType.hashCode() : 0);
      result = result * 37 + (deviceName != null ? deviceName.hashCode() : 0);
      result = result * 37 + (deviceModel != null ? deviceModel.hashCode() : 0);
      result = result * 37 + (sessionToken != null ? sessionToken.hashCode() : 0);
      result = result * 37 + (locale != null ? locale.hashCode() : 0);
      result = result * 37 + (buildNumber != null ? buildNumber.hashCode() : 0);
      result = result * 37 + (secure != null ? secure.hashCode() : 0);
      result = result * 37 + (signature != null ? signature.hashCode() : 0);
      // A null list adds 1 rather than the 0 used for scalar fields.
      result = result * 37 + (extras != null ? extras.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  /**
   * Required fields are checked only in create.
   */
  public static final class Builder extends Message.Builder {

    public String accountName;
    public ClientType clientType;
    public String deviceName;
    public String deviceModel;
    public String sessionToken;
    public String locale;
    public Integer buildNumber;
    public Boolean secure;
    public String signature;
    public List<StringPair> extras;

    /**
     * build and create run the same checks; create returns the concrete ClientInfo type.
     */
    @Override
    public Message build() {
      return create();
    }

    public Builder setAccountName(String accountName) {
      this.accountName = accountName;
      return this;
    }

    public Builder setClientType(ClientType clientType) {
      this.clientType = clientType;
      return this;
    }

    public Builder setDeviceName(String deviceName) {
      this.deviceName = deviceName;
      return this;
    }

    public Builder setDeviceModel(String deviceModel) {
      this.deviceModel = deviceModel;
      return this;
    }

    public Builder setSessionToken(String sessionToken) {
      this.sessionToken = sessionToken;
      return this;
    }

    public Builder setLocale(String locale) {
      this.locale = locale;
      return this;
    }

    public Builder setSecure(Boolean secure) {
      this.secure = secure;
      return this;
    }

    public Builder setSignature(String signature) {
      this.signature = signature;
      return this;
    }

    public Builder setExtras(List<StringPair> extras) {
      // checkForNulls rejects a list that contains null elements.
      this.extras = checkForNulls(extras);
      return this;
    }

    // Wire reads and fills a message through builder methods named after its fields.
    public Builder accountName(String accountName) {
      return setAccountName(accountName);
    }

    public Builder clientType(ClientType clientType) {
      return setClientType(clientType);
    }

    public Builder deviceName(String deviceName) {
      return setDeviceName(deviceName);
    }

    public Builder deviceModel(String deviceModel) {
      return setDeviceModel(deviceModel);
    }

    public Builder sessionToken(String sessionToken) {
      return setSessionToken(sessionToken);
    }

    public Builder locale(String locale) {
      return setLocale(locale);
    }

    /**
     * buildNumber has only this field-named form; there is no setBuildNumber.
     */
    public Builder buildNumber(Integer buildNumber) {
      this.buildNumber = buildNumber;
      return this;
    }

    public Builder secure(Boolean secure) {
      return setSecure(secure);
    }

    public Builder signature(String signature) {
      return setSignature(signature);
    }

    public Builder extras(List<StringPair> extras) {
      return setExtras(extras);
    }

    public ClientInfo create() {
      // Fails when accountName or clientType, the REQUIRED fields, is still null.
      checkRequiredFields();
      return new ClientInfo(this);
    }
  }
}
