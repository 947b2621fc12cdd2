package com.brarofen.account.task;

import android.text.TextUtils;

import com.brarofen.account.AccountSettings;
import com.brarofen.account.dto.FIELDS;
import com.brarofen.account.service.AccountService;
import com.brarofen.account.listener.AccountListener;

public class FieldsTask extends BaseRequestTask implements Runnable {

  private final FIELDS[] fields;
  private String username4;

  public FieldsTask(String username, AccountListener accountListener, String username4,
      AccountService api, FIELDS... fields) {
    super(username, accountListener, api);
    this.fields = fields;
    this.username4 = username4;

  }

  public FIELDS[] getFields() {
    return fields;
  }

  @Override
  public void run() {
    if (canRequest() && !TextUtils.isEmpty(AccountSettings.getAuthToken())) {
      if (api != null) {
        postResponse(api.requestFields(username4, getFields()));
      } else {
        postError();
      }
    } else
      postError();
    
  }

}
