package com.brarofen.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brarofen.account.AccountSettings;
import com.brarofen.account.constants.AccountParamConstants.FinishType;
import com.brarofen.account.constants.AccountParamConstants.FragmentType;
import com.brarofen.account.listener.IAccountListener.LoginType;
import com.brarofen.account.task.LoginTask;
import com.brarofen.account.util.AccountUtils;
import com.brarofen.mariosdk.utils.ResourceUtil;

/** The login screen: username (telephone or e-mail) and password. */
public class AccountLoginFragment extends AccountBaseFragment {

  static final String FORGET_PASSWORD_URL = "http://www.account-portal.example/account/?source=p3&username=%s#find";

  private EditText usernameEdit;
  private EditText passwordEdit;
  private View loginButton;

  public static AccountLoginFragment newInstance(Bundle args) {
    AccountLoginFragment fragment = new AccountLoginFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(ResourceUtil.getLayoutId("account_sdk_aa_account_login"), container, false);
    usernameEdit = (EditText) findView(root, "account_username");
    passwordEdit = (EditText) findView(root, "account_password");
    loginButton = findView(root, "account_login");
    usernameEdit.setText(AccountSettings.getLastUsername());
    loginButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        login();
      }
    });
    findView(root, "account_register").setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getFragmentManager().beginTransaction()
            .replace(ResourceUtil.getIdId("account_fragment_layout"),
                AccountRegisterFragment.newInstance(getArguments()), "register")
            .addToBackStack(null).commit();
      }
    });
    findView(root, "account_forget_password").setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String url = String.format(FORGET_PASSWORD_URL, usernameEdit.getText().toString().trim());
        if (getActivity() instanceof OptionHandler)
          ((OptionHandler) getActivity()).openUrl(url);
        getFragmentManager().beginTransaction()
            .replace(ResourceUtil.getIdId("account_fragment_layout"), WebViewFragment.newInstance(url),
                "forgetPassword")
            .addToBackStack(null).commit();
      }
    });
    setupTitle(root, FragmentType.LOGIN, string("account_sdk_login_title"));
    return root;
  }

  private void login() {
    final String username = usernameEdit.getText().toString().trim();
    final String password = passwordEdit.getText().toString();
    if (!AccountUtils.isValidAccount(username)) {
      toast(string(TextUtils.isEmpty(username) ? "account_sdk_username_empty" : "account_sdk_username_invalid"));
      return;
    }
    if (TextUtils.isEmpty(password)) {
      toast(string("account_sdk_password_empty"));
      return;
    }
    loginButton.setEnabled(false);
    request(new LoginTask(username, password, "", "", username, finishingListener(password, LoginType.LOGIN,
        FinishType.LOGIN, "account_sdk_login_failure", loginButton), getAccountService()));
  }
}
