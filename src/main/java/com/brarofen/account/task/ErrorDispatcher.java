package com.brarofen.account.task;

import com.brarofen.account.dto.AccountError;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.resources.StringResources;
import com.brarofen.mariosdk.utils.ResourceUtil;

/** Tells a request's listener, on the main thread, that the request could not be made. */
class ErrorDispatcher implements Runnable {

  final BaseRequestTask owner;

  ErrorDispatcher(BaseRequestTask owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.listener.onError(new WandouResponse(AccountError.NETWORK_ERROR.getError(),
        StringResources.getString(ResourceUtil.getStringId("account_sdk_netop_network_error"))));
  }
}
