package com.brarofen.mariosdk.fragment;

import android.view.View;

/**
 * A tap outside the card closes the mini profile.
 */
class RootClickListener implements View.OnClickListener {
  final MiniProfileFragment fragment;

  RootClickListener(MiniProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (fragment.getActivity() != null) {
      fragment.getActivity().finish();
    }
  }
}
