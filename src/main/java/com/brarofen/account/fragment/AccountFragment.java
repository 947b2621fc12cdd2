package com.brarofen.account.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brarofen.account.AccountParams;
import com.brarofen.account.constants.AccountParamConstants.FragmentType;
import com.brarofen.mariosdk.utils.ResourceUtil;

/**
 * The account screens' entry: puts the first screen (login, or register when the params ask for
 * it) in its place, with the same arguments.
 */
public class AccountFragment extends AccountBaseFragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return new FrameLayout(getActivity());
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (savedInstanceState != null)
      return;
    AccountParams params = getAccountParams();
    Fragment first;
    String tag;
    if (params != null && params.getFirstFragment() == FragmentType.REGISTER) {
      first = AccountRegisterFragment.newInstance(getArguments());
      tag = "register";
    } else {
      first = AccountLoginFragment.newInstance(getArguments());
      tag = "login";
    }
    getFragmentManager().beginTransaction()
        .replace(ResourceUtil.getIdId("account_fragment_layout"), first, tag).commit();
  }
}
