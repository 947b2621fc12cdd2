/*
 * The invite page header holds an optional banner image, a button that asks for permission to
 * upload contacts, and a line of tips. On inflation it reads the banner path and the contacts flag
 * from UserPrefs, and the tip text from InviteConfigManager. Tapping the contacts button saves the
 * flag, hides the button and its divider, and calls the listener that create stored.
 */
package com.brarofen.mariosdk.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.image.view.AsyncImageView;
import com.brarofen.mariosdk.UserPrefs;
import com.brarofen.mariosdk.manager.InviteConfigManager;
import com.brarofen.mariosdk.utils.LogHelper;
import com.brarofen.mariosdk.utils.ResourceUtil;

public class InvitePageHeader extends RelativeLayout {

  public static interface HeaderListener {
    void onContactsSelected();
  }

  /**
   * Static, so every header reports to the listener from the most recent create call. create must
   * have run before a tap reaches onContactsSelected.
   */
  private static HeaderListener headerListener;

  private LinearLayout contactsButton;
  private AsyncImageView banner;
  private View divider;
  private TextView tipsView;
  private ImageView contactsIcon;
  private TextView contactsText;

  public InvitePageHeader(Context context) {
    super(context);
  }

  public InvitePageHeader(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public InvitePageHeader(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    banner = (AsyncImageView) findViewById(ResourceUtil.getIdId("mariosdk_invite_banner_pic"));
    contactsButton = (LinearLayout) findViewById(ResourceUtil.getIdId("mariosdk_invite_contacts_friends_button"));
    divider = findViewById(ResourceUtil.getIdId("divider"));
    tipsView = (TextView) findViewById(ResourceUtil.getIdId("mariosdk_invite_tips"));
    contactsIcon = (ImageView) findViewById(ResourceUtil.getIdId("mariosdk_contacts_friends_icon"));
    contactsText = (TextView) findViewById(ResourceUtil.getIdId("mariosdk_contacts_friends_text"));

    // Runs once at inflation, so the banner and button show UserPrefs as it was then; later
    // changes need another setBanner call.
    setBanner(UserPrefs.getInviteShowPicPath(), UserPrefs.canUploadContacts());

    updateTips();
  }

  /**
   * Only a null url hides the banner; any other value goes to loadImage. The contacts button and
   * divider show only while canUploadContacts is false.
   */
  public void setBanner(String url, boolean canUploadContacts) {
    if (url == null) {
      banner.setVisibility(View.GONE);
    } else {
      banner.setVisibility(View.VISIBLE);
      banner.loadImage(url,
              ResourceUtil.getDrawableId("mario_sdk_wandoujia_logo"));
    }

    if (canUploadContacts) {
      contactsButton.setVisibility(View.GONE);
      divider.setVisibility(View.GONE);
    } else {
      contactsButton.setVisibility(View.VISIBLE);
      divider.setVisibility(View.VISIBLE);
      // A new touch listener is attached each time the button is shown.
      contactsButton.setOnTouchListener(new ContactsTouchListener());
    }
  }

  /**
   * The listener is stored in the static field, not on the new instance. The cast needs the
   * layout's root to be an InvitePageHeader.
   */
  public static InvitePageHeader create(Context context, HeaderListener listener) {
    headerListener = listener;
    return (InvitePageHeader) LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId("mario_sdk_invite_header"), null);
  }

  /**
   * Press feedback is handled by hand. DOWN and MOVE show the pressed look, and UP within the
   * button accepts the request. Any other action, such as CANCEL or UP outside the button, restores
   * the normal look without accepting.
   */
  private class ContactsTouchListener implements OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {

      if ((event.getAction() == MotionEvent.ACTION_MOVE) ||
              (event.getAction() == MotionEvent.ACTION_DOWN)) {
        contactsIcon.setImageResource(ResourceUtil.getDrawableId("mario_sdk_icon_contacts_pressed"));
        contactsText.setBackgroundResource(ResourceUtil.getColorId("mario_sdk_click_green"));
      } else if (event.getAction() == MotionEvent.ACTION_UP && event.getX() >= 0 && event.getY() >= 0
              && event.getX() < v.getWidth() && event.getY() < v.getHeight()) {
        // Reached only for an UP inside the view's bounds. For a 200 by 60 button, UP at (150, 30)
        // lands here, while (210, 30) or (150, -5) falls through to the last branch.
        contactsIcon.setImageResource(ResourceUtil.getDrawableId("mario_sdk_icon_contacts_colored"));
        contactsText.setBackgroundResource(ResourceUtil.getColorId("mario_sdk_white"));
        UserPrefs.setCanUploadContacts(true);
        contactsButton.setVisibility(GONE);
        divider.setVisibility(GONE);
        // The flag is saved and the button hidden before the callback runs, so the callback
        // already sees the new state.
        headerListener.onContactsSelected();

      } else {
        contactsIcon.setImageResource(ResourceUtil.getDrawableId("mario_sdk_icon_contacts_colored"));
        contactsText.setBackgroundResource(ResourceUtil.getColorId("mario_sdk_white"));
      }

      // Logged on DOWN, so every press is counted, whether or not it ends inside the button.
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        LogHelper.logClickContact();
      }
      // Every event is consumed; returning false on DOWN would stop the MOVE and UP events that
      // follow from arriving.
      return true;
    }
  }

  /**
   * isSmsInviteDisabled chooses between the local and the server declaration. An empty declaration
   * leaves the text the layout already had.
   */
  private void updateTips() {
    if (InviteConfigManager.getInstance().isSmsInviteDisabled()) {
      if (!TextUtils.isEmpty(InviteConfigManager.getInstance().getDeclarationSendLocally())) {
        tipsView.setText(InviteConfigManager.getInstance().getDeclarationSendLocally());
      }
    } else {
      if (!TextUtils.isEmpty(InviteConfigManager.getInstance().getDeclarationSendByServer())) {
        tipsView.setText(InviteConfigManager.getInstance().getDeclarationSendByServer());
      }
    }
  }
}
