package com.brarofen.account;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The account library's one settings store: the logged-in account's fields and its auth token (the
 * account server's wdj_auth cookie, which the SDK's other requests carry), in private preferences.
 * init() comes first; until then nothing is stored and isInitialized() is false.
 */
public class AccountSettings {

  private static Context context;
  private static SharedPreferences prefs;

  /** Told the auth token (empty when logged out). */
  public interface Callback {
    void onResult(String auth);
  }

  public static void init(Context ctx) {
    context = ctx.getApplicationContext();
    prefs = context.getSharedPreferences("com.brarofen.account", Context.MODE_PRIVATE);
  }

  public static boolean isInitialized() {
    return prefs != null;
  }

  public static Context getContext() {
    return context;
  }

  private static void put(String key, String value) {
    if (prefs != null)
      prefs.edit().putString(key, value).apply();
  }

  private static void put(String key, boolean value) {
    if (prefs != null)
      prefs.edit().putBoolean(key, value).apply();
  }

  private static void put(String key, long value) {
    if (prefs != null)
      prefs.edit().putLong(key, value).apply();
  }

  private static String get(String key) {
    return prefs == null ? "" : prefs.getString(key, "");
  }

  private static boolean is(String key) {
    return prefs != null && prefs.getBoolean(key, false);
  }

  public static String getAuthToken() {
    return get("auth");
  }

  public static void setAuthToken(String auth) {
    put("auth", auth);
  }

  public static void getAuth(Callback callback) {
    callback.onResult(getAuthToken());
  }

  /** The source the account server is told a login comes from: this app. */
  public static String getLoginSource() {
    return context == null ? "" : context.getPackageName();
  }

  /** Remembers the last username that logged in, to fill the login screen with. */
  public static void saveLogin(String username, String password) {
    put("last_username", username);
  }

  public static String getLastUsername() {
    return get("last_username");
  }

  /** Forgets the logged-in account (the last username stays). */
  public static void clear() {
    if (prefs != null) {
      String last = getLastUsername();
      prefs.edit().clear().putString("last_username", last).apply();
    }
  }

  public static String getUid() {
    return get("uid");
  }

  public static void setUid(String uid) {
    put("uid", uid);
  }

  public static String getAvatar() {
    return get("avatar");
  }

  public static String getAvatarUrl() {
    return getAvatar();
  }

  public static void setAvatar(String avatar) {
    put("avatar", avatar);
  }

  public static String getNickname() {
    return get("nick");
  }

  public static void setNick(String nick) {
    put("nick", nick);
  }

  public static String getUsername() {
    return get("username");
  }

  public static void setUsername(String username) {
    put("username", username);
  }

  public static String getEmail() {
    return get("email");
  }

  public static void setEmail(String email) {
    put("email", email);
  }

  public static String getTelephone() {
    return get("telephone");
  }

  public static void setTelephone(String telephone) {
    put("telephone", telephone);
  }

  public static boolean isEmailValidated() {
    return is("email_validated");
  }

  public static void setEmailValidated(boolean validated) {
    put("email_validated", validated);
  }

  public static boolean isTelephoneValidated() {
    return is("telephone_validated");
  }

  public static void setTelephoneValidated(boolean validated) {
    put("telephone_validated", validated);
  }

  public static String getRegisterSource() {
    return get("register_source");
  }

  public static void setRegisterSource(String registerSource) {
    put("register_source", registerSource);
  }

  public static boolean isComplete() {
    return is("complete");
  }

  public static void setComplete(boolean complete) {
    put("complete", complete);
  }

  public static void setNeedUpdatePassword(boolean needUpdatePassword) {
    put("need_update_password", needUpdatePassword);
  }

  public static void setSinaBindTime(long time) {
    put("sina_bind_time", time);
  }

  public static void setSinaNick(String nick) {
    put("sina_nick", nick);
  }

  public static void setQqBindTime(long time) {
    put("qq_bind_time", time);
  }

  public static void setQqNick(String nick) {
    put("qq_nick", nick);
  }

  public static void setRenrenBindTime(long time) {
    put("renren_bind_time", time);
  }

  public static void setRenrenNick(String nick) {
    put("renren_nick", nick);
  }
}
