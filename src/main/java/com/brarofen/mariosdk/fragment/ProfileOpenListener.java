/*
 * Opens the selected player's home page in a separate client app through an explicit Intent naming
 * its package and activity. The Intent carries the player's id and remark, plus markers for where
 * it was launched from. If the activity is absent, a dialog offers to install the client. If
 * starting it raises SecurityException, a dialog offers to update it instead. The positive button
 * of either dialog starts an APK download.
 */
package com.brarofen.mariosdk.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.brarofen.account.widget.dialog.DialogBuilder;
import com.brarofen.mariosdk.utils.ResourceUtil;

class ProfileOpenListener
  implements View.OnClickListener
{
  final MiniProfileFragment profileFragment;

  ProfileOpenListener(MiniProfileFragment profileFragment)
  {
    this.profileFragment = profileFragment;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent();
    intent.putExtra("argument_entrance", "mario_sdk_mini_profile");
    // The id goes through String.valueOf, so the receiver gets a string extra.
    intent.putExtra("argument_uid", String.valueOf(this.profileFragment.player.getId()));
    intent.putExtra("argument_nick", this.profileFragment.player.getRemark());
    intent.putExtra("launch_from", "mario_sdk_mini_profile");
    // An explicit component means no other app handles this; if it is missing, startActivity
    // throws ActivityNotFoundException.
    intent.setClassName("com.brarofen.phoenix2", "com.brarofen.wan.activity.UserHomePageActivity");
    try
    {
      this.profileFragment.startActivity(intent);
    }
    catch (ActivityNotFoundException e)
    {
      // The client app is not installed: offer to install it.
      DialogBuilder installDialog = new DialogBuilder(this.profileFragment.getActivity());
      // Texts are looked up by resource name through ResourceUtil; the cancel button gets no
      // listener.
      installDialog.setTitle(ResourceUtil.getStringId("mario_sdk_profile_info_dialog_title")).setMessage(ResourceUtil.getStringId("mario_sdk_info_dialog_message_install")).setNegativeButton(ResourceUtil.getStringId("mario_sdk_info_dialog_cancel"), null).setPositiveButton(ResourceUtil.getStringId("mario_sdk_info_dialog_install_wdj"), new InstallClickListener(this));
      installDialog.show();
    }
    catch (SecurityException e)
    {
      // The installed client cannot open the page: offer to update it.
      DialogBuilder updateDialog = new DialogBuilder(this.profileFragment.getActivity());
      updateDialog.setTitle(ResourceUtil.getStringId("mario_sdk_profile_info_dialog_title")).setMessage(ResourceUtil.getStringId("mario_sdk_info_dialog_message_update")).setNegativeButton(ResourceUtil.getStringId("mario_sdk_info_dialog_cancel"), null).setPositiveButton(ResourceUtil.getStringId("mario_sdk_info_dialog_install_wdj"), new UpdateClickListener(this));
      updateDialog.show();
    }
  }
}
