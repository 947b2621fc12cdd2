/*
 * A card starts a login when tapped. Inflation wires the click to an inner layout, and each tap
 * hands the listener last given to setAccountListener to AccountManager.login.
 */
package com.brarofen.mariosdk.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brarofen.account.listener.IAccountListener;
import com.brarofen.mariosdk.manager.AccountManager;
import com.brarofen.mariosdk.utils.ResourceUtil;

/**
 * Card that starts a login through AccountManager when tapped.
 */
public class RequestLoginCard extends RelativeLayout implements View.OnClickListener {

  private LinearLayout cardLayout;
  /**
   * Static, so it is shared by every card, and setActivity on one card replaces it for all.
   */
  private static Activity activity;

  /**
   * Null until setAccountListener is called, and a tap before then passes null to login.
   */
  private IAccountListener accountListener = null;

  public RequestLoginCard(Context context) {
    super(context);
  }

  public RequestLoginCard(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RequestLoginCard(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    cardLayout = (LinearLayout) findViewById(ResourceUtil.getIdId("request_login_card"));
    // The click listener sits on the inner card layout, not on this outer view.
    cardLayout.setOnClickListener(this);
  }

  public void setActivity(Activity activity) {
    RequestLoginCard.activity = activity;
  }

  public static RequestLoginCard create(Context context) {
    return (RequestLoginCard) LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId("mario_sdk_card_request_login"), null);
  }

  public void setAccountListener(IAccountListener accountListener) {
    this.accountListener = accountListener;
  }

  @Override
  public void onClick(View view) {
    AccountManager.getInstance().login(accountListener);
  }
}
