/*
 * Keeps the signed-in account's fields (auth, uid, nickname, avatar, contact details, validation
 * flags, register source) in one private SharedPreferences file, reached through static setters
 * and getters. init must run first, because it stores the application context and opens the file,
 * and every other method reads the static prefs field it sets. Each setter opens its own editor,
 * puts one key and passes the editor to commitEditor, which writes without blocking the caller.
 * clear() overwrites each stored key with an empty, zero or false value instead of removing it.
 */
package com.brarofen.mariosdk.account;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AccountStore {
  private static Context context;
  private static SharedPreferences prefs;
  /**
   * A single thread, so commits queued on older platforms run one at a time in the order they were
   * submitted.
   */
  private static final ExecutorService executor = Executors.newSingleThreadExecutor();

  public static void init(Context ctx) {
    // The application context is kept instead of ctx, so a passed Activity is not held by this
    // static field.
    context = ctx.getApplicationContext();
    prefs = openPrefs("com.brarofen.mariosdk.account");
  }

  private static SharedPreferences getPrefs() {
    return prefs;
  }

  private static SharedPreferences openPrefs(String file) {
    return context.getSharedPreferences(file, Context.MODE_PRIVATE);
  }

  @TargetApi(Build.VERSION_CODES.GINGERBREAD)
  public static void commitEditor(SharedPreferences.Editor editor) {
    // Above API level GINGERBREAD, apply() updates memory at once and persists in the background.
    // Otherwise the blocking commit() runs on the executor, away from the caller's thread.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
      editor.apply();
    } else {
      executor.execute(new EditorCommitTask(editor));
    }
  }

  public static void setUsername(String username) {
    SharedPreferences.Editor editor = getPrefs().edit();
    editor.putString("WDJ_USERNAME", username);
    commitEditor(editor);
  }

  public static void setActiveQq(long activeQQ) {
    SharedPreferences.Editor editor = getPrefs().edit();
    editor.putLong("ACTIVE_QQ", activeQQ);
    commitEditor(editor);
  }

  public static void setAuth(String auth) {
    SharedPreferences.Editor editor = getPrefs().edit();
    editor.putString("WDJ_AUTH", auth);
    commitEditor(editor);
  }

  public static String getAuth() {
    // Returns an empty string when the key was never written. Throws NullPointerException if init
    // has not run, since getPrefs() is then null.
    return getPrefs().getString("WDJ_AUTH", "");
  }

  public static void setUid(String uid) {
    // Setters with this check silently drop the value before init instead of throwing.
    if (getPrefs() != null) {
      SharedPreferences.Editor editor = getPrefs().edit();
      editor.putString("WDJ_UID", uid);
      commitEditor(editor);
    }
  }

  public static void setAvatar(String avatar) {
    SharedPreferences.Editor editor = getPrefs().edit();
    editor.putString("WDJ_AVATAR", avatar);
    commitEditor(editor);
  }

  public static String getAvatar() {
    return getPrefs().getString("WDJ_AVATAR", "");
  }

  public static void setNickname(String nickname) {
    if (getPrefs() != null) {
      SharedPreferences.Editor editor = getPrefs().edit();
      editor.putString("WDJ_NICKNAME", nickname);
      commitEditor(editor);
    }
  }

  public static String getNickname() {
    return getPrefs().getString("WDJ_NICKNAME", "");
  }
  
  public static void setEmailValidated(boolean validated){
    if (getPrefs() != null) {
      SharedPreferences.Editor editor = getPrefs().edit();
      editor.putBoolean("KEY_WDJ_EMAIL_VALIDATED", validated);
      commitEditor(editor);
    }
  }
  
  public static void setAccountCompleted(boolean completed){
    if (getPrefs() != null) {
      SharedPreferences.Editor editor = getPrefs().edit();
      editor.putBoolean("KEY_WDJ_ACCOUNT_COMPLETED", completed);
      commitEditor(editor);
    }
  }
  
  public static void setTelValidated(boolean validated){
    if (getPrefs() != null) {
      SharedPreferences.Editor editor = getPrefs().edit();
      editor.putBoolean("KEY_WDJ_TEL_VALIDATED", validated);
      commitEditor(editor);
    }
  }
  
  public static void setEmail(String email){
    if (getPrefs() != null) {
      SharedPreferences.Editor editor = getPrefs().edit();
      editor.putString("KEY_WDJ_EMAIL", email);
      commitEditor(editor);
    }
  }
  
  public static void setTelephone(String telephone){
    if (getPrefs() != null) {
      SharedPreferences.Editor editor = getPrefs().edit();
      editor.putString("KEY_WDJ_TELEPHONE", telephone);
      commitEditor(editor);
    }
  }
  
  public static String getTelephone() {
    return getPrefs().getString("KEY_WDJ_TELEPHONE", "");
  }
  
  public static void setRegisterSource(String registerSource){
    if (getPrefs() != null) {
      SharedPreferences.Editor editor = getPrefs().edit();
      editor.putString("KEY_WDJ_REGISTER_SOURCE", registerSource);
      commitEditor(editor);
    }
  }
  
  public static String getRegisterSource(){
    return getPrefs().getString("KEY_WDJ_REGISTER_SOURCE", "");
  }

  public static String getUid() {
    return getPrefs().getString("WDJ_UID", "");
  }

  /**
   * Makes twelve separate edits, each committed on its own, so the keys are not reset in one
   * atomic write.
   */
  public static void clear() {
    setActiveQq(0);
    setNickname("");
    setAuth("");
    setAvatar("");
    setUid("");
    
    setAccountCompleted(false);
    setEmail("");
    setEmailValidated(false);
    setTelephone("");
    setTelValidated(false);
    setUsername("");
    setRegisterSource("");
  }
}
