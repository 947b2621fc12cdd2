/*
 * A list row for one achievement. newInstance inflates it, onFinishInflate finds the children by
 * name, and bindAchievement fills them. A hidden achievement shows a fixed icon and a placeholder
 * title. Any other shows title, description and points, and through updateProgress a progress
 * value or lock mask on its icon loaded from its URL. updateProgress can also be called alone to
 * refresh the icon.
 */
package com.brarofen.mariosdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.mariosdk.api.model.AchievementStatus;
import com.brarofen.mariosdk.model.AchievementModel;
import com.brarofen.mariosdk.utils.ResourceUtil;
import com.brarofen.mariosdk.utils.SdkConfig;
import com.brarofen.mariosdk.utils.UiUtils;

public class AchievementListItem extends RelativeLayout {

  private ShadowCircleAsyncImageView icon;
  private CircleAsyncImageView iconMask;
  private TextView titleView;
  private TextView descriptionView;
  private TextView pointsView;
  private TextView hiddenTitleView;

  public AchievementListItem(Context context) {
    super(context);
  }

  public AchievementListItem(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AchievementListItem(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    icon = (ShadowCircleAsyncImageView) findViewById(ResourceUtil.getIdId("achievement_icon"));
    iconMask = (CircleAsyncImageView) findViewById(ResourceUtil.getIdId("achievement_icon_mask"));
    titleView = (TextView) findViewById(ResourceUtil.getIdId("achievement_title"));
    descriptionView = (TextView) findViewById(ResourceUtil.getIdId("achievement_description"));
    pointsView = (TextView) findViewById(ResourceUtil.getIdId("achievement_points"));
    hiddenTitleView = (TextView) findViewById(ResourceUtil.getIdId("achievement_title_hidden"));
  }

  /**
   * Both branches set the visibility of every view, so rebinding shows no state from an earlier
   * achievement. Points and the lock mask start hidden; points show for any achievement that is
   * not hidden.
   */
  public void bindAchievement(AchievementModel achievement) {
    pointsView.setVisibility(View.INVISIBLE);
    iconMask.setVisibility(View.INVISIBLE);
    if (achievement.getStatus() == AchievementStatus.HIDDEN) {
      titleView.setVisibility(View.INVISIBLE);
      descriptionView.setVisibility(View.INVISIBLE);
      // Hidden rows use a local drawable and never call updateProgress, so they load no icon URL
      // and set no progress.
      icon.setLocalImage(ResourceUtil.getDrawableId("mario_sdk_icon_achievement_hidden"));
      hiddenTitleView.setVisibility(View.VISIBLE);
    } else {
      titleView.setVisibility(View.VISIBLE);
      descriptionView.setVisibility(View.VISIBLE);
      hiddenTitleView.setVisibility(View.INVISIBLE);
      pointsView.setVisibility(View.VISIBLE);
      titleView.setText(achievement.getTitle());
      descriptionView.setText(achievement.getDescription());
      pointsView.setText(UiUtils.formatLong(achievement.getPoints()));
      updateProgress(achievement);
    }
  }

  public void updateProgress(AchievementModel achievement) {
    // Zero or negative progress clears the ring, and an unlocked achievement never shows one, even
    // with a progress value.
    if (achievement.getCurrentProgressValue() <= 0
        || achievement.getStatus() == AchievementStatus.UNLOCKED) {
      icon.setProgress(0.0f);
    }
    // Only revealed achievements get a lock or a ring. With no progress, the lock mask covers the
    // icon; with progress, the ring shows the fraction done.
    if (achievement.getStatus() == AchievementStatus.REVEALED) {
      if (achievement.getCurrentProgressValue() <= 0) {
        iconMask.setVisibility(View.VISIBLE);
        iconMask.setImageResource(ResourceUtil.getDrawableId("mario_sdk_icon_achievement_lock"));
      } else {
        // Divides in float: 3 of 10 gives 0.3. A goal of 0 gives Infinity, not an exception.
        icon.setProgress((achievement.getCurrentProgressValue() * 1.0f) / achievement
            .getProgressGoalValue());
      }
    }
    // Loads the icon on every call, passing SdkConfig's icon resource, which is 0 if never set.
    icon.loadImage(achievement.getIconUrl(), SdkConfig.getIconResource());
  }

  public static AchievementListItem newInstance(Context context) {
    // Inflating with a null parent ignores the root's layout_ attributes until the row is added to
    // a parent. The cast needs the layout root to be this class.
    return (AchievementListItem) LayoutInflater.from(context).inflate(
        ResourceUtil.getLayoutId("mario_sdk_item_achievement"), null);
  }
}
