package com.brarofen.account.util;

import android.view.View;
import android.widget.ImageView;

import com.brarofen.account.avatar.AvatarUploadTask;

final class AvatarClickListener implements View.OnClickListener {

  final ImageView avatarView;

  AvatarClickListener(ImageView avatarView) {
    this.avatarView = avatarView;
  }

  @Override
  public void onClick(View v) {
    new AvatarUploadTask(avatarView).execute();
  }

}
