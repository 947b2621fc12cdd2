package com.brarofen.account.task;

import android.text.TextUtils;

import com.brarofen.account.AccountSettings;
import com.brarofen.account.dto.FIELDS;
import com.brarofen.account.service.AccountService;
import com.brarofen.account.listener.AccountListener;

public class FieldsTask extends BaseRequestTask implements Runnable {

  private final FIELDS[] fields;
  private String accountName;

  public FieldsTask(String username, AccountListener accountListener, String accountName,
      AccountService api, FIELDS... fields) {
    super(username, accountListener, api);
    this.fields = fields;
    this.accountName = accountName;

  }

  public FIELDS[] getFields() {
    return fields;
  }

  @Override
  public void run() {
    if (canRequest() && !TextUtils.isEmpty(AccountSettings.getAuthToken())) {
      if (api != null) {
        postResponse(api.requestFields(accountName, getFields()));
      } else {
        postError();
      }
    } else
      postError();
    
  }

}
