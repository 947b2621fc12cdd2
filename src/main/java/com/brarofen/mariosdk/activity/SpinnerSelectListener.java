/*
 * Forwards each spinner selection's position to the activity's onSpinnerItemSelected. A cleared
 * selection does nothing, so the activity keeps the item it last handled.
 */
package com.brarofen.mariosdk.activity;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectListener implements AdapterView.OnItemSelectedListener{
  final BaseActionbarActivity activity;
  SpinnerSelectListener(BaseActionbarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    activity.onSpinnerItemSelected(position);
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {

  }
}
