/*
 * Makes the NotificationView container visible as its show animation starts, so it does not appear
 * before the animation begins; the end and repeat callbacks do nothing.
 */
package com.brarofen.mariosdk.view;

import android.view.View;
import android.view.animation.Animation;

class ShowAnimationListener implements Animation.AnimationListener {
  final NotificationView view;
  
  ShowAnimationListener(NotificationView view) {
    this.view = view;
  }
  @Override
  public void onAnimationStart(Animation animation) {
    view.container.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAnimationEnd(Animation animation) {
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

}
