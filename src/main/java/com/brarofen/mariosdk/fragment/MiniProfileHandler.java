package com.brarofen.mariosdk.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MiniProfileHandler extends Handler
{
  final MiniProfileFragment profileFragment;

  MiniProfileHandler(MiniProfileFragment profileFragment)
  {
    this.profileFragment = profileFragment;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      return;
    // Every other message code is ignored; only MSG_TASK_DONE decrements the fragment's pending
    // hide count.
    case MiniProfileFragment.MSG_TASK_DONE:
    }
    // Hide the view once every pending hide request has arrived.
    this.profileFragment.pendingTasks--;
    // GONE rather than INVISIBLE, so the progress bar also stops taking layout space.
    if (this.profileFragment.pendingTasks == 0)
      this.profileFragment.progressBar.setVisibility(View.GONE);
  }
}
