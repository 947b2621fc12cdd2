/*
 * Opens the mini profile screen for the signed-in account when the info card header is tapped,
 * starting it from the header's context.
 */
package com.brarofen.mariosdk.view;

import android.view.View;

import com.brarofen.mariosdk.activity.MiniProfileActivity;

class InfoCardHeaderClickListener implements android.view.View.OnClickListener {
  final InfoCardHeader header;
  
  InfoCardHeaderClickListener(InfoCardHeader header) {
    this.header = header;
  }
  
  @Override
  public void onClick(View v) {
    MiniProfileActivity.start(header.getContext(),
        new HeaderProfileModel(this), null);
  }
}
