package com.brarofen.mariosdk.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brarofen.account.AccountHelper;
import com.brarofen.account.constants.AccountParamConstants.FragmentType;
import com.brarofen.account.listener.IAccountListener;
import com.brarofen.mariosdk.account.AccountStore;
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
 * Holds the account library's helper; AccountLibraryListener copies each login into AccountStore
 * and calls onLoginSuccess(), which tells the account and login listeners registered through
 * WandouGames; logout() ends both the library's session and the SDK's copy.
 */
public class AccountManager {
  private static AccountManager instance;

  private final AccountHelper accountHelper = new AccountHelper();
  private final ExecutorService executor = Executors.newSingleThreadExecutor();
  private final List<IAccountListener> libraryListeners = new CopyOnWriteArrayList<IAccountListener>();
  private final List<WandouAccountListener> accountListeners =
      new CopyOnWriteArrayList<WandouAccountListener>();
  private final List<LoginListener> loginListeners = new CopyOnWriteArrayList<LoginListener>();
  private AccountHelper.Callback loginCallback;

  private AccountManager() {
    accountHelper.addAccountListener(new AccountLibraryListener(this));
  }

  public static synchronized AccountManager getInstance() {
    if (instance == null) {
      instance = new AccountManager();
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
   * Opens the account screen at login; the listener (if any) is told of the account library's
   * events through getAccountListeners().
   */
  public void login(IAccountListener listener) {
    if (listener != null && !libraryListeners.contains(listener)) {
      libraryListeners.add(listener);
    }
    Context context = WandouGames.getAppContext();
    Intent intent = accountHelper.getAccountIntent(context, MarioAccountActivity.class, FragmentType.LOGIN);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public List<IAccountListener> getAccountListeners() {
    return libraryListeners;
  }

  /**
   * Signs the player out off the main thread: the library's session and AccountStore are cleared,
   * then the listener (if any) gets LOGOUT_SUCCESS and the account listeners onLogoutSuccess.
   */
  public void logout(OnLogoutFinishedListener listener) {
    executor.execute(new LogoutRunnable(this, listener));
  }

  /** Given the auth token at each login. */
  public void setLoginCallback(AccountHelper.Callback callback) {
    loginCallback = callback;
  }

  /** Called once the account library has logged a player in and AccountStore holds the account. */
  public void onLoginSuccess() {
    if (loginCallback != null) {
      loginCallback.onResult(AccountStore.getAuth());
    }
    UiUtils.runOnUiThread(new Runnable() {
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
    UiUtils.runOnUiThread(new Runnable() {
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
