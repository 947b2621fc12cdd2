/*
 * Builds the common list page from one inflated layout: a list, a progress bar, a centre area and
 * an initially hidden error layout with a retry button. onCreateView finds these views, runs the
 * onViewReady hook, then asks the subclass for header, footer and adapter, in that order, and
 * binds them. Subclasses show results through showList or appendList and failures through
 * showLoadError. Login-card events reach AccountLoginListener, which syncs the account and
 * schedules a list refresh on login or profile change.
 */
package com.brarofen.mariosdk.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.listener.IAccountListener;
import com.brarofen.mariosdk.account.AccountSync;
import com.brarofen.mariosdk.adapter.BaseListAdapter;
import com.brarofen.mariosdk.utils.ResourceUtil;
import com.brarofen.mariosdk.utils.UiUtils;

import java.util.List;

/**
 * 所有页面Fragment的基类
 */
public abstract class BaseListFragment extends Fragment {
  protected ListView listView;
  protected ProgressBar progressBar;
  protected LinearLayout centerContentLayout;
  protected LinearLayout loadingErrorLayout;
  /**
   * Set only when the host activity implements Refreshable; otherwise it stays null.
   */
  Refreshable listener;
  protected Button retryButton;
  protected View headerView;
  protected View footerView;
  protected BaseListAdapter adapter;
  protected Context context;


  /**
   * Fragment 基类.
   *
   * @param context 上下文
   */
  protected BaseListFragment(Context context) {
    super();
    this.context = context;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(ResourceUtil.getLayoutId("mario_sdk_base_list_fragment"), container, false);
    listView = ((ListView) v.findViewById(ResourceUtil.getIdId("mario_sdk_list")));
    progressBar = ((ProgressBar) v.findViewById(ResourceUtil.getIdId("progressBar")));
    centerContentLayout = (LinearLayout) v.findViewById(ResourceUtil.getIdId("center_content_layout"));
    loadingErrorLayout = (LinearLayout) v.findViewById(ResourceUtil.getIdId("loading_error_layout"));
    loadingErrorLayout.setVisibility(View.INVISIBLE);
    retryButton = (Button) loadingErrorLayout.findViewById(
        ResourceUtil.getIdId("retry_btn"));
    retryButton.setOnClickListener(new BaseListClickListener(this));

    // Hook for subclasses, run once the base views are found but before header, footer and adapter
    // exist.
    onViewReady();

    headerView = createHeaderView();
    footerView = createFooterView();
    // Header and footer are added before setAdapter, since ListView on older Android versions
    // rejects header and footer views added after an adapter is set.
    if (headerView != null) {
      listView.addHeaderView(headerView);
    }
    if (footerView != null) {
      listView.addFooterView(footerView);
    }
    adapter = createAdapter();
    bindAdapter(adapter);

    return v;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    if (activity instanceof Refreshable) {
      this.listener = (Refreshable) activity;
    }
  }

  protected void onViewReady() {
  };

  protected abstract View createHeaderView();

  protected abstract View createFooterView();

  protected abstract BaseListAdapter createAdapter();

  protected void bindAdapter(BaseListAdapter adapter) {
    this.adapter = adapter;
    listView.setAdapter(adapter);
  }

  protected abstract void reloadData();

  /**
   * Replaces the adapter's rows and hides the spinner; a null list is ignored and the spinner
   * stays as it was.
   */
  protected void showList(List list) {
    if (list != null) {
      adapter.setData(list);
      adapter.notifyDataSetChanged();
      progressBar.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Adds rows after the existing ones; unlike showList it leaves the spinner alone.
   */
  protected void appendList(List list) {
    if (list != null) {
      adapter.addData(list);
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Hides the spinner, reveals the error layout with its retry button and shows a toast; the list
   * content is left as it was.
   */
  protected void showLoadError() {
    progressBar.setVisibility(View.INVISIBLE);
    loadingErrorLayout.setVisibility(View.VISIBLE);
    UiUtils.showToastRes(ResourceUtil.getStringId("mario_sdk_load_error_msg"));
  }

  /**
   * Both AccountBean callbacks post a ListRefreshRunnable through UiUtils.post and sync the
   * account from the bean. The WandouResponse callback does nothing.
   */
  protected class AccountLoginListener implements IAccountListener {
    final BaseListFragment fragment = BaseListFragment.this;

    private void postRefresh() {
      UiUtils.post(new ListRefreshRunnable(this));
    }

    /** {@inheritDoc} */
    @Override
    public void onLogin(AccountBean data, LoginType loginType) {
      postRefresh();
      AccountSync.syncFromBean(data);
    }

    /** {@inheritDoc} */
    @Override
    public void onProfileChanged(AccountBean data) {
      postRefresh();
      AccountSync.syncFromBean(data);
    }

    /** {@inheritDoc} */
    @Override
    public void onError(WandouResponse response) {

    }

    /** {@inheritDoc} */
    @Override
    public void onLogout(boolean success) {
      // Logout only clears the stored account; unlike the AccountBean callbacks, it posts no
      // refresh.
      AccountSync.clearAccount();
    }
  }

  /**
   * 宿主Activity可实现此接口
   */
  public interface Refreshable {
    public void refresh();
  }
}
