package com.brarofen.account.task;

import android.os.Handler;
import android.os.Looper;

import com.brarofen.account.AccountSettings;
import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.service.AccountService;
import com.brarofen.account.util.NetworkUtils;
import com.brarofen.account.listener.AccountListener;

public class BaseRequestTask {

  protected Handler handler = new Handler(Looper.getMainLooper());
  protected final AccountListener listener;
  protected AccountService api;
  protected String username;
  protected boolean emptyResultAllowed = true;

  public BaseRequestTask(String username, AccountListener accountListener, AccountService api) {
    this.listener = accountListener;
    this.username = username;
    this.api = api;
  }

  public boolean canRequest() {
    return api != null && NetworkUtils.isNetworkAvailable(AccountSettings.getContext());
  }

  protected void postResponse(AccountResponse response) {
    if (listener != null)
      handler.post(new ResponseDispatcher(this, response));
  }

  protected void postError() {
    if (listener != null)
      handler.post(new ErrorDispatcher(this));
  }

}
