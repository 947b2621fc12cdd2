package com.brarofen.account.avatar;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.Toast;

import com.brarofen.account.AccountSettings;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.AccountError;
import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.service.AccountService;
import com.brarofen.account.resources.StringResources;
import com.brarofen.mariosdk.utils.ResourceUtil;

import java.io.ByteArrayOutputStream;

/**
 * Uploads the picture an ImageView shows as the logged-in account's avatar, keeps the avatar URL
 * the server answers with, and tells the user how it went.
 */
public class AvatarUploadTask extends AsyncTask<Void, Void, AccountResponse> {

  private final ImageView avatarView;
  private byte[] png;

  public AvatarUploadTask(ImageView avatarView) {
    this.avatarView = avatarView;
  }

  @Override
  protected void onPreExecute() {
    Drawable drawable = avatarView.getDrawable();
    if (drawable instanceof BitmapDrawable) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
      png = out.toByteArray();
    }
  }

  @Override
  protected AccountResponse doInBackground(Void... params) {
    return png == null ? null : new AccountService().uploadAvatar(png);
  }

  @Override
  protected void onPostExecute(AccountResponse response) {
    boolean ok = response != null && response.getError() == AccountError.SUCCESS.getError()
        && response.getMember() != null;
    if (ok) {
      AccountSettings.setAvatar(response.getMember().getAvatar());
      onUploaded(response.getMember());
    }
    Toast.makeText(avatarView.getContext(), StringResources.getString(ResourceUtil.getStringId(
        ok ? "account_sdk_avatar_upload_success" : "account_sdk_avatar_upload_failed")),
        Toast.LENGTH_SHORT).show();
  }

  /** Called on the main thread after the server took the new avatar. */
  protected void onUploaded(AccountBean account) {
  }
}
