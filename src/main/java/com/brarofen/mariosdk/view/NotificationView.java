/*
 * A toast-like banner with an icon, title and description is added straight to the WindowManager
 * at top center, slides and fades in, and is hidden after a delay. show inflates a new view and
 * calls showNotification, which fixes the delay at 5000 ms. display builds fresh animations, sets
 * the text, adds the view to the window, starts the entrance on the container and posts a
 * NotificationAnimationRunnable. outAnimation, fadeOutAnimation, container and removeFromWindow
 * are package-visible, so other classes in the package can reach them for the exit.
 */
package com.brarofen.mariosdk.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.mariosdk.utils.ResourceUtil;

public class NotificationView extends RelativeLayout {

  private CircleAsyncImageView iconView;
  private TextView titleView;
  private TextView descriptionView;
  TranslateAnimation outAnimation;
  View container;
  private TranslateAnimation inAnimation;
  private AlphaAnimation fadeInAnimation;
  AlphaAnimation fadeOutAnimation;

  public NotificationView(Context context) {
    super(context);
  }

  public NotificationView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NotificationView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    container = findViewById(ResourceUtil.getIdId("notification_container"));
    iconView = (CircleAsyncImageView) findViewById(ResourceUtil.getIdId("notification_icon"));
    descriptionView = (TextView) findViewById(ResourceUtil.getIdId("notification_description"));
    titleView = (TextView) findViewById(ResourceUtil.getIdId("notification_title"));
  }

  /**
   * Rebuilt on every display. Both slides move 30 pixels along y, into place from -30 to 0 and
   * away from 0 to -30, each over 500 ms and paired with a 500 ms fade. Only the slides carry
   * listeners.
   */
  private void initAnimations() {

    inAnimation = new TranslateAnimation(0, 0, -30, 0);
    inAnimation.setDuration(500);
    inAnimation.setInterpolator(new AnimationInterpolator(AnimationType.IN));
    fadeInAnimation = new AlphaAnimation(0, 1);
    fadeInAnimation.setDuration(500);
    inAnimation.setAnimationListener(new ShowAnimationListener(this));

    outAnimation = new TranslateAnimation(0, 0, 0, -30);
    outAnimation.setDuration(500);
    outAnimation.setInterpolator(new AnimationInterpolator(AnimationType.OUT));
    outAnimation.setAnimationListener(new HideAnimationListener(this));
    fadeOutAnimation = new AlphaAnimation(1, 0);
    fadeOutAnimation.setDuration(500);

  }

  private void scheduleHide(int duration) {
    // duration is in milliseconds, and is 5000 when the call comes from showNotification.
    postDelayed(new NotificationAnimationRunnable(this), duration);
  }

  private class AnimationInterpolator implements Interpolator {

    AnimationType type;

    public AnimationInterpolator(AnimationType type) {
      this.type = type;
    }

    @Override
    public float getInterpolation(float input) {
      float ret = 0;
      switch (this.type) {
        case IN:
          ret = (float) Math.sqrt(-(input - 1) * (input - 1) + 1);
          break;

        case OUT:
          ret = -((float) Math.sqrt(1f - input * input)) + 1;
          break;

        default:
          ret = -((float) Math.sqrt(1f - input * input)) + 1;
          break;
      }
      return ret;
    }
  }

  public void setIcon(int resId) {
    iconView.setImageResource(resId);
  }

  public void setTitle(String title) {
    titleView.setText(title);
  }

  public void setDescription(String description) {
    descriptionView.setText(description);
  }

  public static void show(Context context, int icon, String title, String description) {
    // Inflated with no parent, so the window that display adds it to is its only attachment; the
    // layout's root must be a NotificationView.
    NotificationView view = (NotificationView)LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId("mario_sdk_notification"), null);
    view.showNotification(icon, title, description);
  }

  public void showNotification(int icon, String title, String description) {
    setIcon(icon);
    // The delay counts from the start of the entrance, which itself takes 500 ms.
    display(title, description, 5 * 1000);
  }

  private void display(String title, String description, int duration) {
    initAnimations();
    setTitle(title);
    setDescription(description);
    // The view is added to the window before the animation starts on container, one of its
    // children.
    addToWindow(getContext(), this);
    AnimationSet anim = new AnimationSet(false);
    anim.addAnimation(fadeInAnimation);
    // With AnimationSet(false) each child keeps its own interpolator, so the fade uses the default
    // curve while the slide uses the IN curve.
    anim.addAnimation(inAnimation);
    container.startAnimation(anim);
    scheduleHide(duration);
  }

  private static void addToWindow(Context context, View view) {
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    params.type = WindowManager.LayoutParams.TYPE_TOAST;
    params.format = PixelFormat.TRANSLUCENT;
    // FLAG_NOT_TOUCHABLE and FLAG_NOT_FOCUSABLE keep the banner from taking touches or focus, so
    // input goes to whatever lies beneath it.
    params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
    params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    windowManager.addView(view, params);
  }

  /**
   * It must be given the view that addToWindow added; WindowManager.removeView throws for a view
   * it does not hold.
   */
  static void removeFromWindow(Context context, View view) {
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    windowManager.removeView(view);

  }

  public enum AnimationType {
    IN,
    OUT
  }

}
