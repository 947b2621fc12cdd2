/*
 * A list footer switches between a progress bar and a show-more text, and can hide its main layout
 * while showing a separate divider instead. Callers use showLoading while a page loads,
 * setFooterVisibility once the paging state is known, and setShowMoreListener to react to the
 * text.
 */
package com.brarofen.mariosdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.mariosdk.utils.ResourceUtil;

public class InvitePageFooter extends RelativeLayout {

  private RelativeLayout footerLayout;
  private ProgressBar progressBar;
  private TextView showMoreText;
  private View goneDivider;

  public InvitePageFooter(Context context) {
    super(context);
  }

  public InvitePageFooter(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public InvitePageFooter(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    footerLayout = (RelativeLayout) findViewById(ResourceUtil.getIdId("footer_layout"));
    progressBar = (ProgressBar) findViewById(ResourceUtil.getIdId("mariosdk_invite_show_more_progressbar"));
    showMoreText = (TextView) findViewById(ResourceUtil.getIdId("mariosdk_invite_show_more"));
    goneDivider = findViewById(ResourceUtil.getIdId("gone_divider"));
  }

  /**
   * The two children are shown in turn: true gives the spinner only, false gives the show-more
   * text only.
   */
  public void showLoading(boolean isLoading) {
    if (isLoading) {
      progressBar.setVisibility(View.VISIBLE);
      showMoreText.setVisibility(View.GONE);
    } else {
      progressBar.setVisibility(View.GONE);
      showMoreText.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Showing the footer also hides the divider. Hiding it shows the divider only when
   * goneDividerVisible is true; when it is false the divider keeps whatever visibility it had
   * before.
   */
  public void setFooterVisibility(boolean footerVisible, boolean goneDividerVisible) {
    if (footerVisible) {
      footerLayout.setVisibility(View.VISIBLE);
      goneDivider.setVisibility(View.GONE);
    } else {
      footerLayout.setVisibility(View.GONE);
      if (goneDividerVisible) {
        goneDivider.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Only the text view gets the listener; while showLoading(true) has it gone, taps on it are not
   * delivered.
   */
  public void setShowMoreListener(View.OnClickListener listener) {
    showMoreText.setOnClickListener(listener);
  }

  /**
   * The cast needs the root of the footer layout to be an InvitePageFooter.
   */
  public static InvitePageFooter create(Context context) {
    return (InvitePageFooter) LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId("mario_sdk_invite_footer"), null);
  }
}
