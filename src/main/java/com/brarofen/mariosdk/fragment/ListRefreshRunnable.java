package com.brarofen.mariosdk.fragment;

class ListRefreshRunnable implements Runnable {

  private final BaseListFragment.LoginListener2 owner;

  ListRefreshRunnable(final BaseListFragment.LoginListener2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Refreshes through the owning fragment's listener. Does nothing when no listener is set.
    if (owner.fragment.listener != null) {
      owner.fragment.listener.refresh();
    }
  }
}
