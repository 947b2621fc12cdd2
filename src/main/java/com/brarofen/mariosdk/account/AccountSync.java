/*
 * Copies account details into AccountStore, either from an AccountBean or from the account
 * library's AccountSettings, and clears them through AccountStore. Both sync paths first read the
 * auth token from AccountManager's account helper. When that token is empty they write nothing, so
 * the stored values are left as they were.
 */
package com.brarofen.mariosdk.account;

import android.text.TextUtils;

import com.brarofen.account.AccountSettings;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.util.AccountUtils;
import com.brarofen.mariosdk.manager.AccountManager;

public class AccountSync {
  public static void syncFromBean(AccountBean self) {
    String auth = AccountManager.getInstance().getAccountHelper().getAuthToken();
    if (!TextUtils.isEmpty(auth))
    {
      AccountStore.setAuth(auth);
      AccountStore.setAvatar(self.getAvatar());
      // Social bindings are saved only when the bean carries them; a null value leaves earlier
      // bindings untouched by this method.
      if (self.getSocials() != null) {
        AccountUtils.saveSocialBindings(self.getSocials());
      }
      // The uid is stored as its String.valueOf form, so for example 42 is saved as "42".
      AccountStore.setUid(String.valueOf(self.getUid()));
      AccountStore.setNickname(self.getNick());
      AccountStore.setUsername(self.getUsername());
      AccountStore.setEmail(self.getEmail());
      AccountStore.setTelephone(self.getTelephone());
      AccountStore.setEmailValidated(self.isEmailValidated()); 
      AccountStore.setTelValidated(self.isTelephoneValidated());
      // Stores the enum constant's name(), the same kind of string that syncFromAccountApi passes
      // from AccountSettings.
      AccountStore.setRegisterSource(self.getRegisterSource().name());
      AccountStore.setAccountCompleted(self.isComplete());
    }
  }

  public static void syncFromAccountApi() {
    String auth = AccountManager.getInstance().getAccountHelper().getAuthToken();
    if (!TextUtils.isEmpty(auth))
    {
      AccountStore.setAuth(auth);
      AccountStore.setAvatar(AccountSettings.getAvatar());
      AccountStore.setUid(String.valueOf(AccountSettings.getUid()));
      AccountStore.setNickname(AccountSettings.getNickname());
      AccountStore.setUsername(AccountSettings.getUsername());
      AccountStore.setEmail(AccountSettings.getEmail());
      AccountStore.setTelephone(AccountSettings.getTelephone());
      AccountStore.setEmailValidated(AccountSettings.isEmailValidated()); 
      AccountStore.setTelValidated(AccountSettings.isTelephoneValidated());
      AccountStore.setRegisterSource(AccountSettings.getRegisterSource());
      AccountStore.setAccountCompleted(AccountSettings.isComplete());
    }
  }

  public static void clearAccount() {
    AccountStore.clear();
  }
}
