package com.brarofen.account.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.brarofen.account.AccountHelper;
import com.brarofen.account.AccountSettings;
import com.brarofen.account.avatar.AvatarUploadTask;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.listener.AccountListener;
import com.brarofen.account.task.NicknameTask;
import com.brarofen.mariosdk.utils.ResourceUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * The user info setting screen: the logged-in account's nickname, and its avatar (tap it to pick a
 * picture, which is uploaded at once). Saving the nickname closes the screen.
 */
public class AccountModifyProfileFragment extends AccountBaseFragment {

  private static final int PICK_AVATAR = 1;
  private static final int AVATAR_SIZE = 160;

  /** Told when the avatar or the nickname has been changed on the server. */
  public interface OnProfileModifiedListener {
    void onAvatarModified();

    void onNicknameModified();
  }

  private OnProfileModifiedListener listener;
  private ImageView avatarView;
  private EditText nickEdit;
  private View saveButton;

  public static Fragment newInstance(AccountHelper helper, OnProfileModifiedListener listener) {
    AccountModifyProfileFragment fragment = new AccountModifyProfileFragment();
    Bundle args = new Bundle();
    args.putString(AccountHelper.EXTRA_KEY, helper.getKey());
    fragment.setArguments(args);
    fragment.listener = listener;
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(ResourceUtil.getLayoutId("account_sdk_modify_profile"), container, false);
    avatarView = (ImageView) findView(root, "avatar");
    nickEdit = (EditText) findView(root, "account_nick");
    saveButton = findView(root, "account_confirm");
    nickEdit.setText(AccountSettings.getNickname());
    avatarView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        startActivityForResult(pick, PICK_AVATAR);
      }
    });
    findView(root, "nickname_clear").setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        nickEdit.setText("");
      }
    });
    saveButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        saveNickname();
      }
    });
    setupTitle(root, null, string("mario_sdk_account_modify_info"));
    return root;
  }

  private void saveNickname() {
    String nick = nickEdit.getText().toString().trim();
    if (TextUtils.isEmpty(nick)) {
      toast(string("account_sdk_nick_empty"));
      return;
    }
    saveButton.setEnabled(false);
    request(new NicknameTask(nick, AccountSettings.getUsername(), new AccountListener() {
      @Override
      public void onSuccess(AccountBean member, String username) {
        AccountSettings.setNick(member.getNick());
        AccountHelper helper = getAccountHelper();
        if (helper != null)
          helper.onProfileChanged(member);
        if (listener != null)
          listener.onNicknameModified();
        if (isAdded())
          getActivity().finish();
      }

      @Override
      public void onComplete() {
      }

      @Override
      public void onError(WandouResponse response) {
        if (isAdded()) {
          saveButton.setEnabled(true);
          toast(response.getMsg());
        }
      }
    }, getAccountService()));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode != PICK_AVATAR || resultCode != Activity.RESULT_OK || data == null || data.getData() == null)
      return;
    Bitmap picture = null;
    try {
      InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
      try {
        picture = BitmapFactory.decodeStream(in);
      } finally {
        in.close();
      }
    } catch (IOException e) {
      picture = null;
    }
    if (picture == null) {
      toast(string("account_sdk_avatar_upload_failed"));
      return;
    }
    avatarView.setImageBitmap(Bitmap.createScaledBitmap(picture, AVATAR_SIZE, AVATAR_SIZE, true));
    new AvatarUploadTask(avatarView) {
      @Override
      protected void onUploaded(AccountBean account) {
        AccountHelper helper = getAccountHelper();
        if (helper != null)
          helper.onProfileChanged(account);
        if (listener != null)
          listener.onAvatarModified();
      }
    }.execute();
  }
}
