/*
 * List row that, once inflated, holds references to its score and rank text views, found by id
 * through ResourceUtil.
 */
package com.brarofen.mariosdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.mariosdk.utils.ResourceUtil;

public class InfoScoreListItem extends RelativeLayout {

  private TextView scoreView;
  private TextView rankView;

  public InfoScoreListItem(Context context) {
    super(context);
  }

  public InfoScoreListItem(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public InfoScoreListItem(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Both ids must exist in the inflated layout, or the fields stay null.
    scoreView = (TextView) findViewById(ResourceUtil.getIdId("mario_sdk_score"));
    rankView = (TextView) findViewById(ResourceUtil.getIdId("mario_sdk_rank"));
  }

}
