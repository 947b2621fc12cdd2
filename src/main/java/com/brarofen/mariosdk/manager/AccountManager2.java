package com.brarofen.mariosdk.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brarofen.account.AccountHelper;
import com.brarofen.account.listener.IAccountListener;
import com.brarofen.mariosdk.account.AccountStore;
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
 * Login goes through the account screen (MarioAccountActivity); when the account library has
 * signed a player in it calls onLoginSuccess(), and logout() clears the store. The account and
 * login listeners registered through WandouGames are told of both.
 */
public class AccountManager2 {
  static final String ACCOUNT_ACTIVITY = "com.brarofen.mariosdk.activity.MarioAccountActivity";

  private static AccountManager2 instance;

  private final AccountHelper accountHelper = new AccountHelper();
  private final ExecutorService executor = Executors.newSingleThreadExecutor();
  private final List<IAccountListener> libraryListeners = new CopyOnWriteArrayList<IAccountListener>();
  private final List<WandouAccountListener> accountListeners =
      new CopyOnWriteArrayList<WandouAccountListener>();
  private final List<LoginListener> loginListeners = new CopyOnWriteArrayList<LoginListener>();
  private AccountHelper.Callback loginCallback;

  private AccountManager2() {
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

  /**
   * Opens the account screen; the listener is kept for the account library, which reports the
   * result to the listeners of getAccountListeners().
   */
  public void login(IAccountListener listener) {
    if (listener != null && !libraryListeners.contains(listener)) {
      libraryListeners.add(listener);
    }
    Context context = WandouGames.getAppContext();
    Intent intent = new Intent().setClassName(context, ACCOUNT_ACTIVITY);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public List<IAccountListener> getAccountListeners() {
    return libraryListeners;
  }

  /**
   * Signs the player out: AccountStore is cleared off the main thread, then the listener (if any)
   * gets LOGOUT_SUCCESS and the account listeners onLogoutSuccess.
   */
  public void logout(OnLogoutFinishedListener listener) {
    executor.execute(new LogoutRunnable(this, listener));
  }

  /** Given the auth token at each login. */
  public void setLoginCallback(AccountHelper.Callback callback) {
    loginCallback = callback;
  }

  /** Called once the account library has signed a player in and AccountStore holds the account. */
  public void onLoginSuccess() {
    if (loginCallback != null) {
      loginCallback.onResult(AccountStore.getAuth());
    }
    UiUtils.post(new Runnable() {
      @Override
      public void run() {
        for (WandouAccountListener l : accountListeners) {
          l.onLoginSuccess();
        }
        for (LoginListener l : loginListeners) {
          l.onLoginSuccess();
        }
      }
    });
  }

  /** Called when a login attempt fails. */
  public void onLoginFailed(final int errorCode, final String errorMessage) {
    UiUtils.post(new Runnable() {
      @Override
      public void run() {
        for (WandouAccountListener l : accountListeners) {
          l.onLoginFailed(errorCode, errorMessage);
        }
        for (LoginListener l : loginListeners) {
          l.onLoginFailed(errorCode, errorMessage);
        }
      }
    });
  }

  void notifyLogout() {
    for (WandouAccountListener l : accountListeners) {
      l.onLogoutSuccess();
    }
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
}
