/*
 * Drives the hide phase of a NotificationView animation: the container goes invisible as the
 * animation starts, and the whole view is taken out of its window once the animation ends.
 */
package com.brarofen.mariosdk.view;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
  final NotificationView view;
  
  HideAnimationListener(NotificationView view) {
    this.view = view;
  }
  
  @Override
  public void onAnimationStart(Animation animation) {
    view.container.setVisibility(View.INVISIBLE);
  }
  
  @Override
  public void onAnimationEnd(Animation animation) {
    // The view's own context is used to find the window it was added to.
    NotificationView.removeFromWindow(view.getContext(), view);
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
