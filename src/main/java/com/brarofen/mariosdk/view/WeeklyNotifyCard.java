/*
 * A weekly notice card. create() inflates one and records it in a shared weak set, and
 * onFinishInflate wires the close button and logs that a card was shown. Tapping close on any card
 * hides every recorded card, marks the notice as shown this week in user preferences, and logs the
 * click.
 */
package com.brarofen.mariosdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.mariosdk.UserPrefs;
import com.brarofen.mariosdk.utils.LogHelper;
import com.brarofen.mariosdk.utils.ResourceUtil;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 每周消息提示框
 */
public class WeeklyNotifyCard extends RelativeLayout implements View.OnClickListener {
  /**
   * Every card made by create() is kept here so that closing one hides all of them; a card is held
   * weakly, so it goes from here once nothing else holds it.
   */
  private static Set<WeeklyNotifyCard> pendingCards =
      Collections.newSetFromMap(new WeakHashMap<WeeklyNotifyCard, Boolean>());

  private TextView messageView;
  private Button closeButton;

  public WeeklyNotifyCard(Context context) {
    super(context);
  }

  public WeeklyNotifyCard(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WeeklyNotifyCard(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    messageView = (TextView) findViewById(ResourceUtil.getIdId("notify_message"));
    closeButton = (Button) findViewById(ResourceUtil.getIdId("notify_close"));
    closeButton.setOnClickListener(this);
    // Logged at inflation, so a card that is inflated but never attached still counts as shown.
    LogHelper.logWeeklyNotificationShown();
  }

  @Override
  public void onClick(View v) {
    // Every card recorded by create() is hidden, whatever context made it, not just the one that
    // was tapped.
    for (WeeklyNotifyCard card : pendingCards) {
      if (card != null) {
        card.setVisibility(View.GONE);
      }
    }
    // Recorded once per close tap, whichever card was tapped.
    UserPrefs.setNotifyCardShownThisWeek(true);
    LogHelper.logClickNotificationClose();
  }

  public static WeeklyNotifyCard create(Context context) {
    // Inflated with no parent; the cast needs the layout's root element to be this class.
    WeeklyNotifyCard card =
        (WeeklyNotifyCard) LayoutInflater.from(context).inflate(
            ResourceUtil.getLayoutId("mario_sdk_card_weekly_notify"), null);
    // Cards inflated straight from the layout without create() are not recorded, so closing
    // another card will not hide them.
    pendingCards.add(card);
    return card;
  }
}
