package com.brarofen.account.task;

import com.brarofen.account.dto.AccountError;
import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.resources.StringResources;
import com.brarofen.mariosdk.utils.ResourceUtil;

class ResponseDispatcher implements Runnable {

    ResponseDispatcher(BaseRequestTask baseRequestTask, AccountResponse response) {
      this.owner = baseRequestTask;
      this.response = response;
    }

    final BaseRequestTask owner;
    final AccountResponse response;

    @Override
    public void run() {
      if (response != null) {
        if (response.getError() == AccountError.SUCCESS.getError()) {
          if (response.getMember() != null)
            owner.listener.onSuccess(response.getMember(), owner.username);
          else if (owner.emptyResultAllowed)
            owner.listener.onComplete();
          else
            owner.listener.onSuccess(null, owner.username);
        } else {
          owner.listener.onError(new WandouResponse(response.getError(), response.getMsg()));
        }
      } else {
        owner.listener.onError(new WandouResponse(AccountError.SERVER_ERROR.getError(),
            StringResources.getString(ResourceUtil.getStringId("account_sdk_netop_server_error"))));
      }
    }
  }
