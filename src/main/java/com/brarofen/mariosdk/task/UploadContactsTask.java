package com.brarofen.mariosdk.task;

import com.brarofen.contacts.sdk.ContactsSdk;
import com.brarofen.contacts.sync.ContactSyncManager;
import com.brarofen.mariosdk.UserPrefs;
import com.brarofen.mariosdk.api.WandouGames;

/**
 * Once the player has allowed the use of contacts, syncs them: a change makes the invite data
 * built from them be rebuilt.
 */
public class UploadContactsTask implements MarioTask {

  @Override
  public void execute() {
    if (UserPrefs.canUploadContacts()) {
      ContactsSdk.getInstance(WandouGames.getAppContext());
      ContactSyncManager.getInstance().sync("invite");
    }
  }

  @Override
  public Comparable getPriority() {
    return Integer.valueOf(2);
  }
}
