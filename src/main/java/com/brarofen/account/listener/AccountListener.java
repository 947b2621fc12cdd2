package com.brarofen.account.listener;

import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;

/** Told on the main thread how one account request ended. */
public interface AccountListener {

  /** The request succeeded and the server returned an account. */
  void onSuccess(AccountBean member, String username);

  /** The request succeeded and the server returned no account. */
  void onComplete();

  void onError(WandouResponse response);
}
