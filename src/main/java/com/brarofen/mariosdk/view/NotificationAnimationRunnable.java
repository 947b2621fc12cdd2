/*
 * Starts the NotificationView's exit animation by running its fade-out and slide-out animations
 * together on the container.
 */
package com.brarofen.mariosdk.view;

import android.view.animation.AnimationSet;

class NotificationAnimationRunnable implements Runnable {

  final NotificationView view;
  
  NotificationAnimationRunnable(NotificationView view) {
    this.view = view;
  }
  
  @Override
  public void run() {
    // false lets each added animation keep its own interpolator instead of sharing the set's.
    AnimationSet set = new AnimationSet(false);
    set.addAnimation(view.fadeOutAnimation);
    set.addAnimation(view.outAnimation);
    view.container.startAnimation(set);
  }
}
