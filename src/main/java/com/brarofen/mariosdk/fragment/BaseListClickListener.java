/*
 * Retry click handler for a list fragment: it starts a reload, shows the progress bar and hides
 * the loading-error layout.
 */
package com.brarofen.mariosdk.fragment;

import android.view.View;

/**
 * 点击后重新加载列表数据的监听对象
 */
class BaseListClickListener implements View.OnClickListener {

  private final BaseListFragment fragment;

  BaseListClickListener(final BaseListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View view) {
    fragment.reloadData();
    fragment.progressBar.setVisibility(View.VISIBLE);
    fragment.loadingErrorLayout.setVisibility(View.INVISIBLE);
  }
}
