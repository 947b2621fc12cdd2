/*
 * Calls refresh on the owning list fragment's listener, and does nothing when no listener is set.
 */
package com.brarofen.mariosdk.fragment;

class ListRefreshRunnable implements Runnable {

  private final BaseListFragment.AccountLoginListener owner;

  ListRefreshRunnable(final BaseListFragment.AccountLoginListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (owner.fragment.listener != null) {
      owner.fragment.listener.refresh();
    }
  }
}
