package com.brarofen.mariosdk.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brarofen.account.AccountHelper;
import com.brarofen.account.constants.AccountParamConstants.FragmentType;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.listener.IAccountListener;
import com.brarofen.mariosdk.account.AccountStore;
import com.brarofen.mariosdk.account.AccountSync;
import com.brarofen.mariosdk.activity.MarioAccountActivity;
import com.brarofen.mariosdk.api.WandouGames;
import com.brarofen.mariosdk.api.callback.LoginListener;
import com.brarofen.mariosdk.api.callback.OnCheckLoginCompletedListener;
import com.brarofen.mariosdk.api.callback.OnLogoutFinishedListener;
import com.brarofen.mariosdk.api.callback.WandouAccountListener;
import com.brarofen.mariosdk.utils.UiUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's view of the account: signed in while AccountStore holds an auth cookie and a uid.
 * Holds the account library's helper: when the library logs an account in, AccountStore is synced
 * from it and the account and login listeners registered through WandouGames are told; a logout
 * clears both.
 */
public class AccountManager2 {
  private static AccountManager2 instance;

  private final AccountHelper accountHelper;
  private final ExecutorService executor = Executors.newSingleThreadExecutor();
  private final List<WandouAccountListener> accountListeners =
      new CopyOnWriteArrayList<WandouAccountListener>();
  private final List<LoginListener> loginListeners = new CopyOnWriteArrayList<LoginListener>();

  private AccountManager2() {
    accountHelper = new AccountHelper(WandouGames.getAppContext());
    accountHelper.addAccountListener(new AccountEvents());
  }

  public static synchronized AccountManager2 getInstance() {
    if (instance == null) {
      instance = new AccountManager2();
    }
    return instance;
  }

  public AccountHelper getAccountHelper() {
    return accountHelper;
  }

  public boolean isLoggedIn() {
    return !TextUtils.isEmpty(AccountStore.getAuth()) && !TextUtils.isEmpty(AccountStore.getUid());
  }

  /** Reports isLoggedIn() to the listener on the main thread. */
  public void checkLogin(final OnCheckLoginCompletedListener listener) {
    final boolean loggedIn = isLoggedIn();
    UiUtils.post(new Runnable() {
      @Override
      public void run() {
        listener.onCheckCompleted(loggedIn);
      }
    });
  }

  /** Opens the account screen at login; the listener is told of the account's changes. */
  public void login(IAccountListener listener) {
    accountHelper.addAccountListener(listener);
    Context context = WandouGames.getAppContext();
    Intent intent = accountHelper.getAccountIntent(context, MarioAccountActivity.class, FragmentType.LOGIN);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * Signs the player out: AccountStore is cleared and the account library logs out, then the
   * listener (if any) gets LOGOUT_SUCCESS and the account listeners onLogoutSuccess.
   */
  public void logout(OnLogoutFinishedListener listener) {
    executor.execute(new LogoutRunnable(this, listener));
  }

  public void addAccountListener(WandouAccountListener listener) {
    if (listener != null && !accountListeners.contains(listener)) {
      accountListeners.add(listener);
    }
  }

  public void removeAccountListener(WandouAccountListener listener) {
    accountListeners.remove(listener);
  }

  public void addLoginListener(LoginListener listener) {
    if (listener != null && !loginListeners.contains(listener)) {
      loginListeners.add(listener);
    }
  }

  public void removeLoginListener(LoginListener listener) {
    loginListeners.remove(listener);
  }

  /** The account library's events, as the SDK handles them (on the main thread). */
  private class AccountEvents implements IAccountListener {
    @Override
    public void a(AccountBean data, LoginType loginType) {
      AccountSync.syncFromAccountApi();
      for (WandouAccountListener l : accountListeners) {
        l.onLoginSuccess();
      }
      for (LoginListener l : loginListeners) {
        l.onLoginSuccess();
      }
    }

    @Override
    public void a(AccountBean data) {
      AccountSync.syncFromAccountApi();
    }

    @Override
    public void a(WandouResponse response) {
      for (WandouAccountListener l : accountListeners) {
        l.onLoginFailed(response.getError(), response.getMsg());
      }
      for (LoginListener l : loginListeners) {
        l.onLoginFailed(response.getError(), response.getMsg());
      }
    }

    @Override
    public void a(boolean success) {
      AccountSync.clearAccount();
      for (WandouAccountListener l : accountListeners) {
        l.onLogoutSuccess();
      }
    }
  }
}
