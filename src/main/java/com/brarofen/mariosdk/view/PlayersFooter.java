/*
 * A footer under a ranking list shows a row of neighbouring players, a more view and a logo. All
 * three start hidden when inflated. setPlayers shows them and rebuilds the row from RankListItem
 * views, clear hides them again, and showLogo shows only the logo.
 */
package com.brarofen.mariosdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brarofen.mariosdk.model.PlayerModel;
import com.brarofen.mariosdk.utils.ResourceUtil;

import java.util.Iterator;
import java.util.List;

public class PlayersFooter extends RelativeLayout {

  private LinearLayout neighboursLayout;
  private View moreView;
  private View wdjLogo;

  public PlayersFooter(Context context) {
    super(context);
  }

  public PlayersFooter(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PlayersFooter(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    wdjLogo = findViewById(ResourceUtil.getIdId("wdj_logo"));
    wdjLogo.setVisibility(GONE);
    neighboursLayout = (LinearLayout) findViewById(ResourceUtil.getIdId("neighbours_layout"));
    moreView = findViewById(ResourceUtil.getIdId("more"));
    neighboursLayout.setVisibility(GONE);
    moreView.setVisibility(GONE);
  }

  private void showAll() {
    neighboursLayout.setVisibility(VISIBLE);
    wdjLogo.setVisibility(VISIBLE);
    moreView.setVisibility(VISIBLE);
  }

  /**
   * The first player gets rank index - 3, and each next one adds 1. RankListItem shows rank + 1,
   * so with index 10 and five players the stored ranks are 7 to 11 and the shown places 8 to 12.
   */
  public void setPlayers(List<PlayerModel> players, int index) {

    showAll();

    // Earlier rows are removed first, so repeated calls do not stack rows.
    neighboursLayout.removeAllViews();
    Iterator<PlayerModel> iterator = players.iterator();
    int i = index - 3;
    while (iterator.hasNext()) {
      PlayerModel playerModel = iterator.next();
      RankListItem rankItem = RankListItem.create(getContext());
      // The rank has to be set before bind, because bind reads it to choose between a medal and a
      // number.
      playerModel.setRank(i);
      rankItem.bind(playerModel);
      neighboursLayout.addView(rankItem);
      i++;
    }
  }

  public void showLogo() {
    wdjLogo.setVisibility(VISIBLE);
  }

  public void clear() {
    neighboursLayout.removeAllViews();
    neighboursLayout.setVisibility(GONE);
    moreView.setVisibility(GONE);
    wdjLogo.setVisibility(GONE);
  }

  public static PlayersFooter create(Context context) {
    return (PlayersFooter) LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId("mario_sdk_footer_players"), null);
  }
}
