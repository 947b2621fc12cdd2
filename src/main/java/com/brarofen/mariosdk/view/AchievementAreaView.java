/*
 * Shows one achievement title beside a circular, asynchronously loaded icon. The child views are
 * found by resource name in onFinishInflate, so the setters work only after inflation.
 */
package com.brarofen.mariosdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.mariosdk.utils.ResourceUtil;

public class AchievementAreaView extends RelativeLayout {

  private CircleAsyncImageView icon;
  private TextView titleView;

  private String title;
  private String avatarUrl;

  public AchievementAreaView(Context context) {
    super(context);
  }

  public AchievementAreaView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AchievementAreaView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // The IDs are looked up by name through ResourceUtil, so the layout must use exactly these
    // names.
    icon = (CircleAsyncImageView) findViewById(ResourceUtil.getIdId("mario_sdk_achievement_icon"));
    titleView = (TextView) findViewById(ResourceUtil.getIdId("mario_sdk_achievement_name"));
  }

  public void setTitle(String title) {
    this.title = title;
    titleView.setText(title);
  }

  public void setAvatarUrl(String avatarUrl) {
    this.avatarUrl = avatarUrl;
    // Passes the default avatar drawable along with the URL to the icon loader.
    icon.loadImage(this.avatarUrl, ResourceUtil.getDrawableId("mario_sdk_avatar_default"));
  }

}
