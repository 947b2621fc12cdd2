package com.brarofen.account;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brarofen.account.constants.AccountParamConstants.FragmentType;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.listener.IAccountListener;
import com.brarofen.account.listener.IAccountListener.LoginType;
import com.brarofen.account.service.AccountService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A host's handle on the account library: holds the auth token of the logged-in account, logs
 * out, and tells its listeners of the account's changes. The account screens find it through the
 * key passed in their intent (or take the app's first helper).
 */
public class AccountHelper {

  public static final String EXTRA_PARAMS = "account.intent.extra.ACCOUNT_PARAMS";
  public static final String EXTRA_KEY = "account.intent.extra.ACCOUNT_MANAGER_KEY";

  /** Told the auth token of a login. */
  public interface Callback {
    void onResult(String token);
  }

  private static final Map<String, AccountHelper> helpers = new ConcurrentHashMap<String, AccountHelper>();
  private static final AtomicInteger nextKey = new AtomicInteger();

  private static volatile AccountHelper defaultHelper;

  private final String key;
  private final AccountService service = new AccountService();
  private final List<IAccountListener> listeners = new CopyOnWriteArrayList<IAccountListener>();
  private final Handler handler = new Handler(Looper.getMainLooper());

  /** AccountSettings is initialized by the app or by the account screens. */
  public AccountHelper() {
    key = "account_helper_" + nextKey.incrementAndGet();
    helpers.put(key, this);
    if (defaultHelper == null)
      defaultHelper = this;
  }

  /**
   * The helper that the account screens' intent names by its key; an intent that names none gets
   * the app's first helper.
   */
  public static AccountHelper find(String key) {
    AccountHelper helper = key == null ? null : helpers.get(key);
    return helper == null ? defaultHelper : helper;
  }

  public String getKey() {
    return key;
  }

  public AccountService getService() {
    return service;
  }

  public String getAuthToken() {
    return AccountSettings.getAuthToken();
  }

  public boolean isLogined() {
    return !TextUtils.isEmpty(getAuthToken());
  }

  public void addAccountListener(IAccountListener listener) {
    if (listener != null && !listeners.contains(listener))
      listeners.add(listener);
  }

  /** An intent that opens the account screens in the given activity, at the given screen. */
  public Intent getAccountIntent(Context context, Class<?> activity, FragmentType first) {
    Intent intent = new Intent(context, activity);
    intent.putExtra(EXTRA_PARAMS, new AccountParams(first));
    intent.putExtra(EXTRA_KEY, key);
    return intent;
  }

  /** Called by the account screens when an account has logged in. */
  public void onLogin(AccountBean account, LoginType type) {
    for (IAccountListener listener : listeners)
      listener.onLogin(account, type);
  }

  /** Called by the account screens when the logged-in account's profile has changed. */
  public void onProfileChanged(AccountBean account) {
    for (IAccountListener listener : listeners)
      listener.onProfileChanged(account);
  }

  /** Called by the account screens when a login or register attempt has failed. */
  public void onError(WandouResponse response) {
    for (IAccountListener listener : listeners)
      listener.onError(response);
  }

  /**
   * Ends the session on the server and forgets the account, then tells the listeners on the main
   * thread. Blocks: call it off the main thread.
   */
  public void logout() {
    if (isLogined())
      service.logout();
    AccountSettings.clear();
    handler.post(new Runnable() {
      @Override
      public void run() {
        for (IAccountListener listener : listeners)
          listener.onLogout(true);
      }
    });
  }
}
