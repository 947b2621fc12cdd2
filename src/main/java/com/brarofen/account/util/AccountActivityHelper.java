package com.brarofen.account.util;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.brarofen.account.AccountParams;
import com.brarofen.account.service.AccountService;
import com.brarofen.account.fragment.AccountBaseFragment;
import com.brarofen.account.fragment.AccountFragment;
import com.brarofen.account.fragment.AccountLoginFragment;
import com.brarofen.account.fragment.AccountRegisterFragment;
import com.brarofen.account.fragment.WebViewFragment;
import com.brarofen.mariosdk.utils.ResourceUtil;

public class AccountActivityHelper {

  public static boolean handleBackKey(FragmentActivity activity, int keyCode, KeyEvent event) {
    switch (event.getAction()) {
      case KeyEvent.ACTION_DOWN:
        switch (keyCode) {
          case KeyEvent.KEYCODE_BACK:
            WebViewFragment webFragment = (WebViewFragment) activity
                .getSupportFragmentManager().findFragmentByTag("forgetPassword");
            if(webFragment != null && webFragment.getWebView().canGoBack() && !webFragment.getWebView().getUrl().startsWith("http://www.account-portal.example/account"))
            {
                webFragment.getWebView().loadUrl(String.format("http://www.account-portal.example/account/?source=p3&username=%s#find", ""));
                webFragment.getWebView().clearHistory();
                return true;
            }
            break;

          default:
            break;
        }
    }
    return false;
  }

  public static void setupMainLayout(FragmentActivity activity) {
    if (activity != null)
        reloadAccountFragment(activity, ResourceUtil.getLayoutId("account_sdk_main_activity"));
   
  }

  public static void reloadAccountFragment(FragmentActivity activity, int layout) {
      if(activity != null) {
          if(layout != 0)
            activity.setContentView(layout);
          Fragment fragment = activity.getSupportFragmentManager().findFragmentById(ResourceUtil.getIdId("account_fragment_layout"));
          if(fragment != null && fragment instanceof AccountLoginFragment) {
              AccountLoginFragment loginFragment = AccountLoginFragment.newInstance(fragment.getArguments());
              FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
              transaction.replace(ResourceUtil.getIdId("account_fragment_layout"), loginFragment, "login");
              transaction.commitAllowingStateLoss();
          } else if(fragment != null && fragment instanceof AccountRegisterFragment) {
              AccountRegisterFragment registerFragment = AccountRegisterFragment.newInstance(fragment.getArguments());
              FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
              transaction.replace(ResourceUtil.getIdId("account_fragment_layout"), registerFragment, "register");
              transaction.commitAllowingStateLoss();
          }
      }
  }

  public static void handleActivityResult(FragmentActivity activity, int requestCode, int resultCode,
      Intent data) {
    if (activity != null) {
      String key =  activity.getIntent().getStringExtra("account.intent.extra.ACCOUNT_MANAGER_KEY");
      if (!TextUtils.isEmpty(key)) {
        AccountService service = AccountBaseFragment.findAccountService(key);
        if (service != null && service.getAuthHandler() != null)
          service.getAuthHandler().authorizeCallBack(requestCode, resultCode, data);
      }
    }
  }
  
  public static void showAccountFragment(FragmentActivity activity) {
    
    activity.setContentView(ResourceUtil.getLayoutId("account_sdk_main_activity"));
    FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
    AccountFragment fragment = new AccountFragment();
    AccountParams params = activity.getIntent().getParcelableExtra("account.intent.extra.ACCOUNT_PARAMS");
    Bundle bundle = new Bundle();
    bundle.putParcelable("account.intent.extra.ACCOUNT_PARAMS", params);
    bundle.putString("account.intent.extra.ACCOUNT_MANAGER_KEY", activity.getIntent().getStringExtra("account.intent.extra.ACCOUNT_MANAGER_KEY"));
    fragment.setArguments(bundle);
    ft.replace(ResourceUtil.getIdId("account_fragment_layout"), fragment, "accountContainer");
    ft.commit();
    
  }
  
  public static void showAccountFragmentWithLayout(FragmentActivity activity, int layout) {
      if(activity != null) {
          if(layout == 0)
            activity.setContentView(ResourceUtil.getLayoutId("account_sdk_main_activity"));
          else 
            activity.setContentView(layout);
          
          FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
          AccountFragment fragment = (AccountFragment) Fragment.instantiate(activity, AccountFragment.class.getName());
          AccountParams params = activity.getIntent().getParcelableExtra("account.intent.extra.ACCOUNT_PARAMS");
          Bundle bundle = new Bundle();
          bundle.putParcelable("account.intent.extra.ACCOUNT_PARAMS", params);
          bundle.putString("account.intent.extra.ACCOUNT_MANAGER_KEY", activity.getIntent().getStringExtra("account.intent.extra.ACCOUNT_MANAGER_KEY"));
          fragment.setArguments(bundle);
          if(ResourceUtil.getIdId("account_fragment_layout") == 0)
            throw new IllegalArgumentException("layout must have id name of account_fragment_layout");
          ft.replace(ResourceUtil.getIdId("account_fragment_layout"), fragment, "accountContainer");
          ft.commit();
    }
  }
  
  public static void emptyHook(FragmentActivity activity){
      
  }
  
}
