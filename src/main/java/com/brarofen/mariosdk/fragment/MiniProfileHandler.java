package com.brarofen.mariosdk.fragment;

import android.os.Handler;
import android.os.Message;

class MiniProfileHandler extends Handler
{
  final MiniProfileFragment profileFragment;

  MiniProfileHandler(MiniProfileFragment paramMiniProfileFragment)
  {
    this.profileFragment = paramMiniProfileFragment;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    default:
      return;
    // Every other message code is ignored; only 1000 decrements the fragment's pending hide count.
    case 1000:
    }
    // Hide the view once every pending hide request has arrived.
    this.profileFragment.pendingTasks--;
    // Visibility 8 is View.GONE, so the hint also stops taking layout space.
    if (this.profileFragment.pendingTasks == 0)
      this.profileFragment.progressBar.setVisibility(8);
  }
}
