/*
 * Hosts the account library's login and register fragments and reports the outcome to a static
 * OnLoginFinishedListener. finish() is gated by finishAllowed, so the screen closes only through
 * finishLogin, an unconsumed back key, or missing SDK resources. When the library reports
 * completion, its finish type is converted. CANCEL closes the screen at once, while any other type
 * starts a TokenFetchTask on a new thread. finishType starts as CANCEL in onCreate and holds that
 * value until the library reports a result.
 */
package com.brarofen.mariosdk.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.brarofen.account.AccountParams;
import com.brarofen.account.constants.AccountParamConstants.FinishType;
import com.brarofen.account.constants.AccountParamConstants.FragmentType;
import com.brarofen.account.fragment.AccountBaseFragment;
import com.brarofen.account.util.AccountActivityHelper;
import com.brarofen.mariosdk.api.callback.OnLoginFinishedListener;
import com.brarofen.mariosdk.api.model.LoginFinishType;
import com.brarofen.mariosdk.utils.ResourceUtil;
import com.brarofen.mariosdk.utils.UiUtils;

public class MarioAccountActivity extends FragmentActivity implements AccountBaseFragment.TitleHandler,
    AccountBaseFragment.FinishHandler, AccountBaseFragment.OptionHandler {


  LoginFinishType finishType;
  String extraInfo;
  private boolean finishAllowed = false;
  /**
   * Static, so one listener serves every instance and stays set after the screen closes.
   */
  static OnLoginFinishedListener loginListener = null;

  private TextView titleView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (!ResourceUtil.isInitialized()) {
      finish();
    } else {
      AccountActivityHelper.showAccountFragmentWithLayout(this, ResourceUtil.getLayoutId("mario_sdk_account_activity"));
      titleView = (TextView) findViewById(ResourceUtil.getIdId("mario_sdk_account_title"));
      finishType = LoginFinishType.CANCEL;
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Rechecked at start and resume so the screen does not stay open without SDK resources.
    if (!ResourceUtil.isInitialized()) {
      finish();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (!ResourceUtil.isInitialized()) {
      finish();
    }
  }

  public static void setLoginListener(OnLoginFinishedListener onLoginFinishedListener) {
    loginListener = onLoginFinishedListener;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    AccountActivityHelper.handleActivityResult(this, requestCode, resultCode, data);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Rebuilds the account fragment when this activity handles a configuration change itself
    // instead of being recreated.
    AccountActivityHelper.reloadAccountFragment(this, 0);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // A back key the helper does not consume unlocks finish(); on the first screen it closes the
    // screen and reports CANCEL, otherwise the default back handling goes back a screen. A consumed
    // key returns true.
    if (!AccountActivityHelper.handleBackKey(this, keyCode, event)) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        finishAllowed = true;
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
          finishLogin();
          return true;
        }
      }
      // Non-back keys, and back with fragments on the stack, go to the default handling;
      // finishAllowed stays true afterwards.
      return super.onKeyDown(keyCode, event);
    }
    return true;
  }

  @Override
  public void onDestroy() {
    AccountActivityHelper.emptyHook(this);
    super.onDestroy();
  }

  /**
   * Ignores the URL; this screen opens no page.
   */
  @Override
  public void openUrl(String url) {

  }

  @Override
  public void onFragmentChanged(FragmentType type) {
    // Only LOGIN and REGISTER change the title; other fragment types keep the current text.
    if (type == FragmentType.LOGIN) {
      titleView.setText(getString(ResourceUtil.getStringId("mario_sdk_account_login_title")));
    } else if (type == FragmentType.REGISTER) {
      titleView.setText(getString(ResourceUtil.getStringId("mario_sdk_account_register_title")));
    }
  }

  @Override
  public boolean shouldShowTitle() {
    return false;
  }


  @Override
  public boolean shouldShowBack() {
    return false;
  }

  @Override
  public void onAccountFinished(Context context, FinishType type, AccountParams params) {
    // Both registration types also open UserInfoSettingActivity, before the result is converted.
    if (type == FinishType.EMAIL_REGISTER || type == FinishType.TEL_REGISTER) {
      startActivity(new Intent(this, UserInfoSettingActivity.class));
    }
    finishType = convertFinishType(type);
    if (finishType != LoginFinishType.CANCEL) {
      new Thread(new TokenFetchTask(this)).start();
    } else {
      finishLogin();
    }
  }

  /**
   * Also stores the result in finishType. For example, FinishType.LOGIN becomes
   * LoginFinishType.LOGIN, and any type not listed becomes CANCEL.
   */
  private LoginFinishType convertFinishType(FinishType type) {
    switch (type) {
    case EMAIL_REGISTER:
      finishType = LoginFinishType.EMAIL_REGISTER;
      break;
    case TEL_REGISTER:
      finishType = LoginFinishType.TEL_REGISTER;
      break;
    case LOGIN:
      finishType = LoginFinishType.LOGIN;
      break;
    case AUTO_LOGIN:
      finishType = LoginFinishType.AUTO_LOGIN;
      break;
    case QQ_LOGIN:
      finishType = LoginFinishType.QQ_LOGIN;
      break;
    case RENREN_LOGIN:
      finishType = LoginFinishType.RENREN_LOGIN;
      break;
    case SINA_LOGIN:
      finishType = LoginFinishType.SINA_LOGIN;
      break;
    default:
      finishType = LoginFinishType.CANCEL;
      break;
    }
    return finishType;
  }

  final void finishLogin() {
    if (loginListener != null) {
      // The listener task is posted, so it runs on the UI thread only after this method has called
      // finish().
      UiUtils.postOnUiThread(new LoginFinishTask(this));
    }
    finishAllowed = true;
    this.finish();
  }

  @Override
  public void finish() {
    // Calls made without finishAllowed, including those from the account library, are swallowed,
    // unless the SDK is not initialized (the screen cannot show then).
    if (finishAllowed || !ResourceUtil.isInitialized()) {
      super.finish();
    }
  }
}
