package com.brarofen.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brarofen.account.AccountErrorType;
import com.brarofen.account.constants.AccountParamConstants.FinishType;
import com.brarofen.account.constants.AccountParamConstants.FragmentType;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.listener.AccountListener;
import com.brarofen.account.listener.IAccountListener.LoginType;
import com.brarofen.account.task.RegisterTask;
import com.brarofen.account.task.SmsCodeTask;
import com.brarofen.account.util.AccountUtils;
import com.brarofen.mariosdk.utils.ResourceUtil;

/**
 * The register screen: telephone and password; the server sends a verification code to the
 * telephone by SMS, and the account is made with that code.
 */
public class AccountRegisterFragment extends AccountBaseFragment {

  private EditText telephoneEdit;
  private EditText passwordEdit;
  private EditText codeEdit;
  private View smsButton;
  private View registerButton;

  public static AccountRegisterFragment newInstance(Bundle args) {
    AccountRegisterFragment fragment = new AccountRegisterFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(ResourceUtil.getLayoutId("account_sdk_aa_account_register"), container, false);
    telephoneEdit = (EditText) findView(root, "account_username");
    passwordEdit = (EditText) findView(root, "account_password");
    codeEdit = (EditText) findView(root, "account_captcha_edit");
    smsButton = findView(root, "account_captcha");
    registerButton = findView(root, "account_register");
    smsButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        requestSmsCode();
      }
    });
    registerButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        register();
      }
    });
    findView(root, "account_login").setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getActivity().onBackPressed();
      }
    });
    setupTitle(root, FragmentType.REGISTER, string("account_sdk_register_tel"));
    return root;
  }

  /** Tells the user what is wrong with the telephone or password; true if nothing is. */
  private boolean checkInput(String telephone, String password) {
    AccountErrorType error = AccountUtils.validatePhone(telephone);
    if (error == AccountErrorType.OK)
      error = AccountUtils.validatePassword(password);
    if (error != AccountErrorType.OK) {
      toast(string(error.getMessage()));
      return false;
    }
    return true;
  }

  private void requestSmsCode() {
    final String telephone = telephoneEdit.getText().toString().trim();
    String password = passwordEdit.getText().toString();
    if (!checkInput(telephone, password))
      return;
    smsButton.setEnabled(false);
    request(new SmsCodeTask(telephone, "", password, telephone, new AccountListener() {
      @Override
      public void onSuccess(AccountBean member, String username) {
        onComplete();
      }

      @Override
      public void onComplete() {
        if (isAdded())
          toast(string("account_sdk_verify_tel_hint"));
      }

      @Override
      public void onError(WandouResponse response) {
        if (isAdded()) {
          smsButton.setEnabled(true);
          toast(response.getMsg());
        }
      }
    }, getAccountService()));
  }

  private void register() {
    final String telephone = telephoneEdit.getText().toString().trim();
    final String password = passwordEdit.getText().toString();
    String code = codeEdit.getText().toString().trim();
    if (!checkInput(telephone, password))
      return;
    registerButton.setEnabled(false);
    request(new RegisterTask(telephone, password, code, "", telephone, finishingListener(password, LoginType.REGISTER,
        FinishType.TEL_REGISTER, "account_sdk_register_failure", registerButton), getAccountService()));
  }
}
