/*
 * Click listener bound to a MiniProfileFragment; its onClick takes no action on the clicked view.
 */
package com.brarofen.mariosdk.fragment;

import android.view.View;

class MiniProfileClickListener
  implements View.OnClickListener
{
  final MiniProfileFragment profileFragment;

  MiniProfileClickListener(MiniProfileFragment profileFragment)
  {
    this.profileFragment = profileFragment;
  }

  @Override
  public void onClick(View view)
  {
  }
}
