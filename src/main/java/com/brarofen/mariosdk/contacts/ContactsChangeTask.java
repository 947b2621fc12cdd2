/*
 * Runnable that the contacts receiver starts on its own thread to clear InviteManager's invite
 * storage.
 */
package com.brarofen.mariosdk.contacts;

import com.brarofen.mariosdk.manager.InviteManager;

class ContactsChangeTask implements Runnable {

  final ContactsChangeReceiver receiver;

  ContactsChangeTask(ContactsChangeReceiver receiver) {
    this.receiver = receiver;
  }

  @Override
  public void run() {
    InviteManager.getInstance().clearInviteStorage();
  }
}
