package com.brarofen.account.task;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brarofen.account.AccountSettings;
import com.brarofen.account.dto.AccountError;
import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.service.AccountService;
import com.brarofen.account.listener.AccountListener;

public class SmsCodeTask extends BaseRequestTask implements Runnable {

  private final String telephone;
  private final String password;
  private final String code;
  SmsObserver smsObserver;
  CountDownTimer countDownTimer;

  public SmsCodeTask(String telephone, String code, String password, String username,
      AccountListener accountListener, AccountService api) {
    super(username, accountListener, api);
    this.telephone = telephone;
    this.password = password;
    this.code = code;
  }

  @Override
  public void run() {
    if (canRequest()) {
      if (api == null)
        postError();
      else {
        AccountResponse response = api.requestSmsCode(telephone, password, code);
        postResponse(response);
        if (response != null && response.getError() == AccountError.SUCCESS.getError()) {
          if (smsObserver == null)
            smsObserver = new SmsObserver(new Handler(Looper.getMainLooper()));
          
          if(countDownTimer != null) {
              countDownTimer.cancel();
              countDownTimer.start();
          } else {
              new Handler(Looper.getMainLooper()).post(new TimerStarter(this));
          }
          AccountSettings.getContext().getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, smsObserver);
        }
      }
    } else
      postError();
  }

  class SmsObserver extends ContentObserver {

    public SmsObserver(Handler handler) {
      super(handler);
    }

    public void onChange(boolean selfChange) {
      super.onChange(selfChange);
      readVerificationCode(Uri.parse("content://sms/inbox"));
    }

    // Looks at the newest inbox message and submits the link it carries
    private void readVerificationCode(Uri uri) {
      String[] projection = new String[] {"_id", "address", "person", "body", "date", "type"};

      Cursor cur = AccountSettings.getContext().getContentResolver().query(uri, projection, null, null,
          "date desc limit 1");
      if (cur != null) {
        int addressIndex = cur.getColumnIndex("address");
        int bodyIndex = cur.getColumnIndex("body");
        try {

          while (cur.moveToNext()) {
            String address = cur.getString(addressIndex);
            if (!TextUtils.isEmpty(address) && address.startsWith("106")) {
              String body = cur.getString(bodyIndex);
              if (!TextUtils.isEmpty(body) && body.contains("【ExampleApp】")) {
                int urlEnd = body.indexOf("【ExampleApp】");
                int urlStart = body.lastIndexOf("http://");
                if (urlEnd == -1 || urlStart == -1)
                  break;
                if (urlEnd < urlStart)
                  urlEnd = body.length();
                if (urlEnd < urlStart)
                  break;

                String url = body.substring(urlStart, urlEnd);
                if (!TextUtils.isEmpty(url)) {
                  api.submitSmsLink(url.trim());
                  AccountSettings.getContext().getContentResolver().unregisterContentObserver(smsObserver);
                }
                break;
              }
              break;
            }
          }
        } finally {
          try {
            cur.close();
          } catch (IllegalStateException e) {
            e.printStackTrace();
          }
        }

      }
    }

  }
}
