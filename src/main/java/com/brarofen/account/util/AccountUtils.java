package com.brarofen.account.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Patterns;

import com.brarofen.account.AccountErrorType;
import com.brarofen.account.AccountSettings;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.Platform;
import com.brarofen.account.dto.SocialBean;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public class AccountUtils {

  public static String getPhoneNumber(Context context) {
    String phoneNumber = null;
    if (context != null) {
      TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      phoneNumber = tm.getLine1Number();
      if (!TextUtils.isEmpty(phoneNumber)) {
        phoneNumber = PhoneNumberFormatter.normalize(phoneNumber.trim());
        if (phoneNumber.length() > 11)
          phoneNumber = phoneNumber.substring(phoneNumber.length() - 11, phoneNumber.length());
        if (!isPhoneValid(phoneNumber))
          phoneNumber = "";
      }
    }
    return phoneNumber;
  }

  @TargetApi(8)
  public static String getAccountEmail(Context context) {
    String emailId = null;
    Pattern emailPattern = Patterns.EMAIL_ADDRESS; // API level 8+
    Account[] accounts = AccountManager.get(context).getAccounts();
    for (Account account : accounts) {
      if (emailPattern.matcher(account.name).matches()) {
        emailId = account.name;
        break;
      }
    }
    return emailId;
  }

  private static void saveAccountInfo(AccountBean loginAccount) {
    if (AccountSettings.getContext() != null) {
      if (loginAccount.getSocials() != null) {
        saveSocialBindings(loginAccount.getSocials());
      }
      AccountSettings.setUid(String.valueOf(loginAccount.getUid()));
      if (loginAccount.getAvatar() != null)
        AccountSettings.setAvatar(loginAccount.getAvatar());
      AccountSettings.setNick(loginAccount.getNick());
      AccountSettings.setUsername(loginAccount.getUsername());
      AccountSettings.setEmail(loginAccount.getEmail());
      AccountSettings.setTelephone(loginAccount.getTelephone());
      AccountSettings.setEmailValidated(loginAccount.isEmailValidated());
      AccountSettings.setTelephoneValidated(loginAccount.isTelephoneValidated());
      AccountSettings.setRegisterSource(loginAccount.getRegisterSource().name());
      AccountSettings.setComplete(loginAccount.isComplete());
      AccountSettings.setNeedUpdatePassword(loginAccount.isNeedUpdatePassword());
    }
  }

  public static void saveAccount(AccountBean loginAccount, String password) {
    if (AccountSettings.isInitialized()) {
      saveAccountInfo(loginAccount);
      AccountSettings.saveLogin(loginAccount.getUsername(), password);
    }
  }

  public static void saveSocialBindings(Set<SocialBean> socials) {
    AccountSettings.setSinaBindTime(0L);
    AccountSettings.setQqBindTime(0L);
    AccountSettings.setRenrenBindTime(0L);
    for (SocialBean bean : socials) {
      if (bean.getPlatform().equals(Platform.SINA)) {
        AccountSettings.setSinaBindTime(bean.getBindTime().getTime());
        AccountSettings.setSinaNick(bean.getNick());
      } else if (bean.getPlatform().equals(Platform.QQ)) {
        AccountSettings.setQqBindTime(bean.getBindTime().getTime());
        AccountSettings.setQqNick(bean.getNick());
      } else if (bean.getPlatform().equals(Platform.RENREN)) {
        AccountSettings.setRenrenBindTime(bean.getBindTime().getTime());
        AccountSettings.setRenrenNick(bean.getNick());
      }
    }
  }

  public static String getAuthCookie(HttpResponse httpResponse) {
    Header[] cookies = httpResponse.getHeaders("Set-Cookie");
    if (cookies != null) {
      for (Header h : cookies) {
        if (h.getValue().startsWith("wdj_auth")) {
          Matcher m = Pattern.compile("wdj_auth=([^;]*?);").matcher(h.getValue());
          if (m.find()) {
            return m.group(1);
          }
        }
      }
    }
    return "";
  }

  public static String getSeccodeKey(HttpResponse httpResponse) {
    Header[] cookies = httpResponse.getHeaders("Set-Cookie");
    if (cookies != null) {
      for (Header h : cookies) {
        String key = h.getValue();
        if (key.startsWith("seccode_key"))
          return key.substring("seccode_key".length() + 1, key.length());
      }
    }
    return "";
  }

  public static boolean isValidAccount(String value) {
    if (TextUtils.isEmpty(value)) {
      return false;
    } else {
      if (value.matches("(\\+?86)?1[0-9]{10}")) {
        return true;
      } else if (value.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
        return true;
      } else {
        return false;
      }
    }
  }

  public static AccountErrorType validateEmail(String value) {
    if (TextUtils.isEmpty(value))
      return AccountErrorType.EMAIL_EMPTY;
    if (value.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"))
      return AccountErrorType.OK;
    else
      return AccountErrorType.EMAIL_INVALID;
  }

  public static AccountErrorType validatePhone(String value) {
    if (TextUtils.isEmpty(value))
      return AccountErrorType.TEL_EMPTY;
    if (value.matches("(\\+?86)?1[0-9]{10}"))
      return AccountErrorType.OK;
    else
      return AccountErrorType.TEL_INVALID;
  }

  public static boolean isEmailValid(String email) {
    return validateEmail(email) == AccountErrorType.OK;
  }

  public static boolean isPhoneValid(String phone) {
    return validatePhone(phone) == AccountErrorType.OK;
  }

  public static boolean isDefaultLogin() {
    return TextUtils.isEmpty(AccountSettings.getAvatarUrl())
        || AccountSettings.getAvatarUrl().endsWith("default=true");
  }

  public static boolean isSimReady(Context context) {
    if (context == null) {
      return false;
    } else {
      TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      if (manager.getSimState() == TelephonyManager.SIM_STATE_ABSENT)
        return false;
      else if (manager.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN)
        return false;
      else 
        return true;
    }
  }

  public static AccountErrorType validatePassword(String value) {
    if (TextUtils.isEmpty(value))
      return AccountErrorType.PASSWORD_EMPTY;

    else if (value.length() < 8)
      return AccountErrorType.PASSWORD_TOO_SHORT;
    else if (value.length() > 50)
      return AccountErrorType.PASSWORD_TOO_LONG;
    else if (isNumericOnly(value))
      return AccountErrorType.PASSWORD_INVALID;

    return AccountErrorType.OK;
  }

  public static boolean isNumericOnly(String string) {
    Pattern pattern = Pattern.compile("[0-9]*");
    return pattern.matcher(string).matches();
  }

  public static boolean isPhoenixVersionOk(Context context) {
    boolean installed = false;
    try {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
          "com.brarofen.phoenix2", 0);
      if (packageInfo != null
          && packageInfo.versionName.compareToIgnoreCase("3.40.0") >= 0)
        installed = true;
    } catch (PackageManager.NameNotFoundException e) {
    }
    return installed;
  }

  public static boolean isPhoenixInstalled(Context context) {
    boolean installed = false;
    try {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
          "com.brarofen.phoenix2", 0);
      if (packageInfo != null)
        installed = true;
    } catch (PackageManager.NameNotFoundException e) {
    }
    return installed;
  }

  public static String getFilePath(Uri uri, ContentResolver resolver) {
    String filePath = "";
    String[] filePathColumn = new String[] {"_data"};
    Cursor cursor = resolver.query(uri, filePathColumn, null, null, null);
    if (cursor != null) {
      try {
        cursor.moveToFirst();
        filePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
      } finally {
        cursor.close();
      }
    }
    return filePath;

  }

}
