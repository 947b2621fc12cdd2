package com.brarofen.account.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brarofen.account.AccountHelper;
import com.brarofen.account.AccountParams;
import com.brarofen.account.AccountSettings;
import com.brarofen.account.constants.AccountParamConstants.FinishType;
import com.brarofen.account.constants.AccountParamConstants.FragmentType;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.AccountError;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.listener.AccountListener;
import com.brarofen.account.listener.IAccountListener.LoginType;
import com.brarofen.account.util.AccountUtils;
import com.brarofen.account.service.AccountService;
import com.brarofen.mariosdk.utils.ResourceUtil;


/**
 * Base of the account screens. Each finds its AccountHelper (and through it the account service)
 * by the key in its arguments, and talks to its host activity through the handlers below, which
 * the activity may implement.
 */
public abstract class AccountBaseFragment extends Fragment {

  /** Lets the host show the screen's title. */
  public interface TitleHandler {
    void onFragmentChanged(FragmentType type);

    /** Whether the screen shows its own title bar. */
    boolean shouldShowTitle();

    /** Whether the screen's own title goes back when tapped. */
    boolean shouldShowBack();
  }

  /** Told how the account screens ended. */
  public interface FinishHandler {
    void onAccountFinished(Context context, FinishType type, AccountParams params);
  }

  /** Told of a web page the screens open. */
  public interface OptionHandler {
    void openUrl(String url);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    if (!AccountSettings.isInitialized())
      AccountSettings.init(activity);
  }

  public static AccountService findAccountService(String key) {
    AccountHelper helper = AccountHelper.find(key);
    return helper == null ? null : helper.getService();
  }

  protected AccountHelper getAccountHelper() {
    return AccountHelper.find(getArguments() == null ? null : getArguments().getString(AccountHelper.EXTRA_KEY));
  }

  protected AccountService getAccountService() {
    AccountHelper helper = getAccountHelper();
    return helper == null ? null : helper.getService();
  }

  protected AccountParams getAccountParams() {
    return getArguments() == null ? null : (AccountParams) getArguments().getParcelable(AccountHelper.EXTRA_PARAMS);
  }

  protected View findView(View root, String idName) {
    return root.findViewById(ResourceUtil.getIdId(idName));
  }

  protected String string(String name) {
    return getString(ResourceUtil.getStringId(name));
  }

  protected void toast(String message) {
    if (getActivity() != null && !TextUtils.isEmpty(message))
      Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
  }

  /** Shows the screen's title bar if the host wants it, and tells the host which screen shows. */
  protected void setupTitle(View root, FragmentType type, String title) {
    View titleArea = findView(root, "account_sdk_title_area");
    TitleHandler handler = getActivity() instanceof TitleHandler ? (TitleHandler) getActivity() : null;
    if (titleArea != null) {
      titleArea.setVisibility(handler == null || handler.shouldShowTitle() ? View.VISIBLE : View.GONE);
      TextView titleView = (TextView) findView(root, "account_sdk_fragment_title");
      titleView.setText(title);
      if (handler == null || handler.shouldShowBack()) {
        titleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (getActivity() != null)
              getActivity().onBackPressed();
          }
        });
      }
    }
    if (handler != null && type != null)
      handler.onFragmentChanged(type);
  }

  /** Tells the host that the account screens ended this way. */
  protected void finishAccount(FinishType type) {
    if (getActivity() instanceof FinishHandler)
      ((FinishHandler) getActivity()).onAccountFinished(getActivity(), type, getAccountParams());
    else if (getActivity() != null)
      getActivity().finish();
  }

  /**
   * Listens to a login or register request: success saves the account, tells the helper and
   * finishes; an error (or no answer, reported as the failure string) re-enables the button.
   */
  protected AccountListener finishingListener(final String password, final LoginType loginType,
      final FinishType finishType, final String failure, final View button) {
    return new AccountListener() {
      @Override
      public void onSuccess(AccountBean member, String name) {
        AccountUtils.saveAccount(member, password);
        AccountHelper helper = getAccountHelper();
        if (helper != null)
          helper.onLogin(member, loginType);
        if (isAdded())
          finishAccount(finishType);
      }

      @Override
      public void onComplete() {
        onError(new WandouResponse(AccountError.SERVER_ERROR.getError(), string(failure)));
      }

      @Override
      public void onError(WandouResponse response) {
        AccountHelper helper = getAccountHelper();
        if (helper != null)
          helper.onError(response);
        if (isAdded()) {
          button.setEnabled(true);
          toast(response.getMsg());
        }
      }
    };
  }

  /** Runs an account request off the main thread. */
  protected void request(Runnable task) {
    new Thread(task).start();
  }
}
