/*
 * A friends-search card with a contacts entry; tapping that entry turns on contact upload in user
 * preferences, shows a toast, hides the entry and logs the click. create() inflates the card from
 * its layout, and onFinishInflate then finds the entry and attaches this view as its click
 * listener, so the entry only responds once inflation has finished.
 */
package com.brarofen.mariosdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brarofen.mariosdk.UserPrefs;
import com.brarofen.mariosdk.utils.LogHelper;
import com.brarofen.mariosdk.utils.ResourceUtil;
import com.brarofen.mariosdk.utils.UiUtils;

/**
 * 搜索好友卡片
 */
public class SearchFriendsCard extends RelativeLayout implements View.OnClickListener {
  /**
   * Set in onFinishInflate; null until then, and onClick relies on it being set.
   */
  private View contactsCard;
  
  public SearchFriendsCard(Context context) {
    super(context);
  }

  public SearchFriendsCard(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SearchFriendsCard(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    contactsCard = findViewById(ResourceUtil.getIdId("search_contacts_card"));
    contactsCard.setOnClickListener(this);
  }
  
  public static SearchFriendsCard create(Context context) {
    // Inflated with no parent, so the caller must add it to a container; the cast holds only if
    // the layout's root element is this class.
    return (SearchFriendsCard) LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId("mario_sdk_card_search_friends"), null);
  }

  @Override
  public void onClick(View v) {
    // The id is resolved by name on every click and compared with the clicked view's id.
    if (v.getId() == ResourceUtil.getIdId("search_contacts_card")) {
      UserPrefs.setCanUploadContacts(true);
      UiUtils.showToastRes(ResourceUtil.getStringId("mario_sdk_toast_search_contacts"));
      // Only the contacts entry is hidden; the card itself stays.
      contactsCard.setVisibility(View.GONE);
      LogHelper.logClickContact();
    }
  }
}
