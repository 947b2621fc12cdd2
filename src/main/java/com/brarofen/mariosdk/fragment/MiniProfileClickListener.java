package com.brarofen.mariosdk.fragment;

import android.view.View;

class MiniProfileClickListener
  implements View.OnClickListener
{
  final MiniProfileFragment profileFragment;

  MiniProfileClickListener(MiniProfileFragment paramMiniProfileFragment)
  {
    this.profileFragment = paramMiniProfileFragment;
  }

  /**
   * Click handler with an empty body; a click here changes nothing.
   */
  @Override
  public void onClick(View paramView)
  {
  }
}
