package com.brarofen.mariosdk.task;

import com.brarofen.mariosdk.manager.InviteManager;

/**
 * Builds the map of the phone's contacts by tel-md5, with which the invite list names mobile
 * friends and finds their numbers. Runs before UploadContactsTask.
 */
public class GenMd5Task implements MarioTask {

  @Override
  public void execute() {
    InviteManager.getInstance().loadContacts();
  }

  @Override
  public Comparable getPriority() {
    return Integer.valueOf(1);
  }
}
