package com.brarofen.mariosdk.task;

import com.brarofen.contacts.sdk.ContactsSdk;
import com.brarofen.contacts.sync.ContactSyncManager;
import com.brarofen.mariosdk.api.WandouGames;

/**
 * Syncs the phone's contacts to the SDK server, once the player has allowed their use: a change is
 * sent, and the invite data built from them is rebuilt.
 */
public class UploadContactsTask implements MarioTask {

  @Override
  public void execute() {
    ContactsSdk.getInstance(WandouGames.getAppContext());
    ContactSyncManager.getInstance().sync("invite");
  }

  @Override
  public Comparable getPriority() {
    return Integer.valueOf(2);
  }
}
