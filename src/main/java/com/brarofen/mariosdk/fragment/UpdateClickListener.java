/*
 * Handles the update dialog's positive button by starting a download of the client APK.
 */
package com.brarofen.mariosdk.fragment;

import android.content.DialogInterface;

import com.brarofen.mariosdk.utils.ApkDownloader;

class UpdateClickListener
  implements DialogInterface.OnClickListener
{
  final ProfileOpenListener openListener;

  UpdateClickListener(ProfileOpenListener openListener)
  {
    this.openListener = openListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The returned download id replaces any id already stored on the fragment.
    this.openListener.profileFragment.downloadId = ApkDownloader.download(this.openListener.profileFragment.getActivity(), "https://downloads.example/files/client/latest/client.apk", "client.apk");
  }
}
