/*
 * Routes clicks on a BaseActionbarActivity's action bar. Both the back view and the icon view
 * close the activity through finishActivity; clicks on any other view are ignored.
 */
package com.brarofen.mariosdk.activity;

import android.view.View;

import com.brarofen.mariosdk.utils.ResourceUtil;

class ActionbarClickListener implements View.OnClickListener {
  final BaseActionbarActivity activity;

  ActionbarClickListener(BaseActionbarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == ResourceUtil.getIdId("actionbar_back")) {
      activity.finishActivity();
    } else if (v.getId() == ResourceUtil.getIdId("actionbar_icon")) {
      activity.finishActivity();
    }
  }
}
