/*
 * Runnable that reloads the invite configuration through the InviteConfigManager singleton each
 * time it runs.
 */
package com.brarofen.mariosdk;

import com.brarofen.mariosdk.manager.InviteConfigManager;

class ManagerRefreshRunnable implements Runnable {

  final MarioSdkCore owner;

  ManagerRefreshRunnable(MarioSdkCore owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    InviteConfigManager.getInstance().loadInviteConfig();
  }
}
