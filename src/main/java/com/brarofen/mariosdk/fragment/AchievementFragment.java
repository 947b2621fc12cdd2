/*
 * Shows the achievements of one status in a list, or shows a login card when no account is signed
 * in. refresh runs when the view is created and on every reloadData. It either adds the login card
 * once, or starts an AsyncTask that fetches achievements off the main thread and then fills in the
 * header count and the list. A fragment for REVEALED also requests HIDDEN achievements.
 */
package com.brarofen.mariosdk.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brarofen.mariosdk.adapter.AchievementAdapter;
import com.brarofen.mariosdk.adapter.BaseListAdapter;
import com.brarofen.mariosdk.api.model.AchievementStatus;
import com.brarofen.mariosdk.manager.AccountManager;
import com.brarofen.mariosdk.model.AchievementListModel;
import com.brarofen.mariosdk.model.AchievementModel;
import com.brarofen.mariosdk.net.SDKServerHelper;
import com.brarofen.mariosdk.utils.ResourceUtil;
import com.brarofen.mariosdk.view.RequestLoginCard;

import java.util.ArrayList;
import java.util.List;

public class AchievementFragment extends BaseListFragment {

  private AchievementStatus status;
  private TextView headerTitle;
  private RequestLoginCard loginCard;

  /**
   * Only one page, starting at offset 0, is ever requested, so this value caps how many
   * achievements are asked for.
   */
  private static long pageSize = 100;

  public AchievementFragment(Context context, AchievementStatus status) {
    super(context);
    this.status = status;
    // Inflated without a parent so that createHeaderView can hand it out as the list header.
    headerTitle = (TextView) LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId("mario_sdk_header_title"), null);
  }

  private void refresh() {
    if (!AccountManager.getInstance().isLoggedIn()) {
      // The card is created and added only once; later refreshes while still signed out leave it
      // as it is.
      if (loginCard == null) {
        loginCard = RequestLoginCard.create(getActivity());
        loginCard.setActivity(getActivity());
        loginCard.setAccountListener(new AccountLoginListener());
        progressBar.setVisibility(View.INVISIBLE);
        centerContentLayout.addView(loginCard);
      }
    } else {
      // The card is hidden rather than removed, so it stays in the layout.
      if (loginCard != null) {
        loginCard.setVisibility(View.GONE);
      }
      new AchievementLoadTask().execute();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    refresh();
  }

  @Override
  protected View createHeaderView() {
    return headerTitle;
  }

  @Override
  protected View createFooterView() {
    return null;
  }

  @Override
  protected BaseListAdapter createAdapter() {
    return new AchievementAdapter(getActivity());
  }

  @Override
  public void reloadData() {
    refresh();
  }

  private class AchievementLoadTask extends AsyncTask<Void, Void, AchievementListModel> {

    @Override
    protected void onPreExecute() {
      progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected AchievementListModel doInBackground(Void... params) {
      List<AchievementStatus> status = new ArrayList<AchievementStatus>();
      status.add(AchievementFragment.this.status);
      // For REVEALED the list becomes [REVEALED, HIDDEN]; any other status gives a one-element
      // list.
      if (AchievementFragment.this.status == AchievementStatus.REVEALED) {
        status.add(AchievementStatus.HIDDEN);
      }
      return SDKServerHelper.getAchievements(status, null, 0, pageSize);
    }

    @Override
    protected void onPostExecute(AchievementListModel result) {
      showAchievements(result);
    }

    protected void showAchievements(AchievementListModel result) {
      // A null result shows the load error. A result whose achievement list is null leaves the
      // header and the list untouched. Both paths hide the progress bar.
      if (result != null) {
        List<AchievementModel> achievements = result.getAchievements();
        if (achievements != null) {
          headerTitle.setText(getString(ResourceUtil.getStringId("mario_sdk_achievement_title_count"),
              achievements.size()));
          showList(achievements);
        }
      } else {
        showLoadError();
      }
      progressBar.setVisibility(View.INVISIBLE);
    }
  }
}
